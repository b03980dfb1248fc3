/*
 * Holds one reminder entry as six strings: contact name and number, two dates, a type and a
 * numeric image text. There is no constructor, so every field is null until its setter is called.
 * Each getter returns the last value set.
 */
package com.support.adapter;

public class special_rem_list_item {
    private String contact_name;
    private String contact_no;
    private String rem_date,rem_type,rem_date_final,rem_txt_for_img;

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getRem_date() {
        return rem_date;
    }

    public void setRem_date(String rem_date) {
        this.rem_date = rem_date;
    }

    public String getRem_type() {
        return rem_type;
    }

    public void setRem_type(String rem_type) {
        this.rem_type = rem_type;
    }

    public String getRem_date_final() {
        return rem_date_final;
    }

    public void setRem_date_final(String rem_date_final) {
        this.rem_date_final = rem_date_final;
    }

    /**
     * Special_Remainder_List_adapter parses this with Integer.parseInt, so it must be set to
     * integer text before a row is drawn.
     */
    public String getRem_txt_for_img() {
        return rem_txt_for_img;
    }

    public void setRem_txt_for_img(String rem_txt_for_img) {
        this.rem_txt_for_img = rem_txt_for_img;
    }
}
