package com.support.adapter;

/**
 * Data holder for one inquiry with its label, sharing and priority values. All of these are kept as
 * strings exactly as given.
 */
public class Items_Inquiry {

    private String inquiry_name,inquiry_date;
    private String inquiry_id;
    private String inquiry_time;
    private String shared_inquiry_id;
    private String label_text,label_color,label_id,share_to_all,priority;

    /**
     * Arguments map by position: title becomes inquiry_name, rem becomes inquiry_date, and the rest keep
     * their names. With ten parameters of one type, a call that swaps two still compiles, so
     * argument order must match this signature.
     */
    public Items_Inquiry(String title,String rem,String inquiry_id ,String inquiry_time,String shared_inquiry_id,String label_text,String label_color,String label_id,String share_to_all,String priority){
        this.inquiry_name=title;
        this.inquiry_date=rem;
        this.inquiry_id=inquiry_id;
        this.inquiry_time=inquiry_time;
        this.shared_inquiry_id=shared_inquiry_id;
        this.label_text=label_text;
        this.label_color=label_color;
        this.label_id=label_id;
        this.share_to_all=share_to_all;
        this.priority=priority;

    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getShare_to_all() {
        return share_to_all;
    }

    public void setShare_to_all(String share_to_all) {
        this.share_to_all = share_to_all;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getLabel_text() {
        return label_text;
    }

    public void setLabel_text(String label_text) {
        this.label_text = label_text;
    }

    public String getLabel_color() {
        return label_color;
    }

    public void setLabel_color(String label_color) {
        this.label_color = label_color;
    }

    public String getInquiry_name() {
        return inquiry_name;
    }

    public void setInquiry_name(String inquiry_name) {
        this.inquiry_name = inquiry_name;
    }

    public String getInquiry_date() {
        return inquiry_date;
    }

    public void setInquiry_date(String inquiry_date) {
        this.inquiry_date = inquiry_date;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    public String getInquiry_time() {
        return inquiry_time;
    }

    public void setInquiry_time(String inquiry_time) {
        this.inquiry_time = inquiry_time;
    }

    public String getShared_inquiry_id() {
        return shared_inquiry_id;
    }

    public void setShared_inquiry_id(String shared_inquiry_id) {
        this.shared_inquiry_id = shared_inquiry_id;
    }
}
