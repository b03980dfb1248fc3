/*
 * Holds one label entry as six strings: id, name and color of the label, the id and a check value
 * for the task, idea or inquiry it relates to, and a checked marker. These are set by the
 * constructor and exposed through plain accessors.
 */
package com.support.adapter;

public class Label_Item {

    private String txt_label_name;
    private String txt_label_color;
    private String txt_label_id;
    private String txt_task_idea_inquiry_id;
    private String txt_chk_task_idea_inquiry;
    /**
     * Kept as text, so a checked state is read by comparing strings, not booleans.
     */
    private String cheked;

    /**
     * The id comes first here, although the name is declared first. A caller passing name before
     * id would swap the two without any error.
     */
    public Label_Item(String txt_label_id, String txt_label_name, String txt_label_color,String txt_task_idea_inquiry_id,String txt_chk_task_idea_inquiry,String cheked){
        this.txt_label_name=txt_label_name;
        this.txt_label_color=txt_label_color;
        this.txt_label_id=txt_label_id;
        this.txt_task_idea_inquiry_id=txt_task_idea_inquiry_id;
        this.txt_chk_task_idea_inquiry=txt_chk_task_idea_inquiry;
        this.cheked=cheked;

    }

    public String getCheked() {
        return cheked;
    }

    public void setCheked(String cheked) {
        this.cheked = cheked;
    }

    /**
     * Returns the stored value as given, with no interpretation.
     */
    public String getTxt_chk_task_idea_inquiry() {
        return txt_chk_task_idea_inquiry;
    }

    public void setTxt_chk_task_idea_inquiry(String txt_chk_task_idea_inquiry) {
        this.txt_chk_task_idea_inquiry = txt_chk_task_idea_inquiry;
    }

    public String getTxt_task_idea_inquiry_id() {
        return txt_task_idea_inquiry_id;
    }

    public void setTxt_task_idea_inquiry_id(String txt_task_idea_inquiry_id) {
        this.txt_task_idea_inquiry_id = txt_task_idea_inquiry_id;
    }

    public String getTxt_label_name() {
        return txt_label_name;
    }

    public void setTxt_label_name(String txt_label_name) {
        this.txt_label_name = txt_label_name;
    }

    public String getTxt_label_color() {
        return txt_label_color;
    }

    public void setTxt_label_color(String txt_label_color) {
        this.txt_label_color = txt_label_color;
    }

    public String getTxt_label_id() {
        return txt_label_id;
    }

    public void setTxt_label_id(String txt_label_id) {
        this.txt_label_id = txt_label_id;
    }
}
