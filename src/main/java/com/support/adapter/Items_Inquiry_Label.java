package com.support.adapter;

/**
 * Carries the same inquiry and label fields as Items_Inquiry except share_to_all. It adds project_id,
 * project_name and project_image_dot, and every value stays a string as given.
 */
public class Items_Inquiry_Label {
    private String inquiry_name,inquiry_date;
    private String inquiry_id;
    private String inquiry_time;
    private String shared_inquiry_id;
    private String label_text,label_color,label_id,project_id,project_name,project_image_dot,priority;

    /**
     * Takes twelve string arguments by position, with title becoming inquiry_name and rem becoming
     * inquiry_date. After label_id the three project fields come before priority, so an Items_Inquiry
     * argument list cannot be reused here unchanged.
     */
    public Items_Inquiry_Label(String title, String rem, String inquiry_id, String inquiry_time, String shared_inquiry_id, String label_text,
                            String label_color, String label_id,String project_id,String project_name,String project_image_dot,String priority){
        this.inquiry_name=title;
        this.inquiry_date=rem;
        this.inquiry_id=inquiry_id;
        this.inquiry_time=inquiry_time;
        this.shared_inquiry_id=shared_inquiry_id;
        this.label_text=label_text;
        this.label_color=label_color;
        this.label_id=label_id;
        this.project_id=project_id;
        this.project_name=project_name;
        this.project_image_dot=project_image_dot;
        this.priority=priority;

    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getProject_image_dot() {
        return project_image_dot;
    }

    public void setProject_image_dot(String project_image_dot) {
        this.project_image_dot = project_image_dot;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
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
