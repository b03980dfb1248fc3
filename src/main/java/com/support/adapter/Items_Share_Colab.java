/*
 * Holds one shared-task record as seven strings: project, accepter, task, task creator, deleted
 * flag, assign-to-me flag and type. They are set together by the constructor and read or replaced
 * through plain accessors.
 */
package com.support.adapter;

public class Items_Share_Colab {

    /**
     * The flag-like fields deleted and assign_to_me are strings, so readers must compare text
     * rather than test booleans.
     */
    private String project_id,accepter_id,task_id,task_creater_id,deleted,assign_to_me,type;

    /**
     * Seven positional string arguments; project_id comes first and type last. No value is
     * checked, and null is stored as given.
     */
    public Items_Share_Colab( String project_id, String accepter_id, String task_id, String task_creater_id,String deleted,String assign_to_me,String type){
        this.project_id=project_id;

        this.accepter_id=accepter_id;
        this.task_id=task_id;
        this.task_creater_id=task_creater_id;
        this.deleted=deleted;
        this.assign_to_me=assign_to_me;
        this.type=type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAssign_to_me() {
        return assign_to_me;
    }

    public void setAssign_to_me(String assign_to_me) {
        this.assign_to_me = assign_to_me;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getAccepter_id() {
        return accepter_id;
    }

    public void setAccepter_id(String accepter_id) {
        this.accepter_id = accepter_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_creater_id() {
        return task_creater_id;
    }

    public void setTask_creater_id(String task_creater_id) {
        this.task_creater_id = task_creater_id;
    }
}
