/*
 * Holds one contact entry as four strings: its text, id, date and time, each with a getter and
 * setter and none parsed.
 */
package com.support.adapter;

public class Items_Contact {
    private String contact_id;
    private String contact,contact_date,contact_time;

    /**
     * The first parameter, title, is stored in contact. Arguments are taken in the order text, id,
     * date, time.
     */
    public Items_Contact(String title,String contact_id,String contact_date,String contact_time){
        this.contact=title;
        this.contact_id=contact_id;
        this.contact_date=contact_date;
        this.contact_time=contact_time;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getContact_date() {
        return contact_date;
    }

    public void setContact_date(String contact_date) {
        this.contact_date = contact_date;
    }

    public String getContact_time() {
        return contact_time;
    }

    public void setContact_time(String contact_time) {
        this.contact_time = contact_time;
    }
}
