/*
 * Holds one collaboration record as ten strings, each filled by the constructor and read or
 * replaced through its own getter and setter. No value is checked or converted, so permissions and
 * flags stay as whatever text the caller supplied, including null.
 */
package com.support.adapter;

public class Items_Colab {
    private String project_id,shared_project_id,requester_id,accepter_id,perm_share,perm_write,perm_delete,colab_display_id,CHK_COLAB_SAHER,accept_or_not;


    /**
     * All ten parameters are strings passed by position. Swapping two arguments still compiles and
     * silently stores each value in the other field. Note that colabId fills colab_display_id and
     * CHECK_COLAB fills CHK_COLAB_SAHER, so the parameter names differ from the fields they set.
     */
    public Items_Colab(String project_id, String shared_project_id, String requester_id, String accepter_id, String perm_share,
                       String perm_write, String perm_delete, String colabId,String CHECK_COLAB,String accept_or_not){
        this.project_id=project_id;
        this.shared_project_id=shared_project_id;
        this.requester_id=requester_id;
        this.accepter_id=accepter_id;
        this.perm_share=perm_share;
        this.perm_write=perm_write;
        this.perm_delete=perm_delete;
        this.colab_display_id=colabId;
        this.CHK_COLAB_SAHER=CHECK_COLAB;
        this.accept_or_not=accept_or_not;
    }

    /**
     * These accessors copy values in and out unchanged. Setting one field leaves the other nine as
     * they were.
     */
    public String getAccept_or_not() {
        return accept_or_not;
    }

    public void setAccept_or_not(String accept_or_not) {
        this.accept_or_not = accept_or_not;
    }

    /**
     * Returns the value passed as CHECK_COLAB at construction, or the value from the latest setter
     * call.
     */
    public String getCHK_COLAB_SAHER() {
        return CHK_COLAB_SAHER;
    }

    public void setCHK_COLAB_SAHER(String CHK_COLAB_SAHER) {
        this.CHK_COLAB_SAHER = CHK_COLAB_SAHER;
    }

    public String getColab_display_id() {
        return colab_display_id;
    }

    public void setColab_display_id(String colab_display_id) {
        this.colab_display_id = colab_display_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getShared_project_id() {
        return shared_project_id;
    }

    public void setShared_project_id(String shared_project_id) {
        this.shared_project_id = shared_project_id;
    }

    public String getRequester_id() {
        return requester_id;
    }

    public void setRequester_id(String requester_id) {
        this.requester_id = requester_id;
    }

    public String getAccepter_id() {
        return accepter_id;
    }

    public void setAccepter_id(String accepter_id) {
        this.accepter_id = accepter_id;
    }

    public String getPerm_share() {
        return perm_share;
    }

    public void setPerm_share(String perm_share) {
        this.perm_share = perm_share;
    }

    public String getPerm_write() {
        return perm_write;
    }

    public void setPerm_write(String perm_write) {
        this.perm_write = perm_write;
    }

    public String getPerm_delete() {
        return perm_delete;
    }

    public void setPerm_delete(String perm_delete) {
        this.perm_delete = perm_delete;
    }



}
