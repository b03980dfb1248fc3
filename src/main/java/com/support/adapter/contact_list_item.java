package com.support.adapter;

public class contact_list_item {
    private String contact_name;
    private String contact_no;
    private String rem_date;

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
}
