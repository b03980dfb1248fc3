/*
 * Holds one idea together with the project it belongs to, as twelve strings: the idea's name,
 * remark, id, time and shared id; its label text, color and id; the project's id, name and dot
 * value; and a priority. The constructor fills all of them by position, and each has a plain
 * getter and setter with no checks. No field is parsed, so dates, ids and priority stay as raw
 * text for the reading code to interpret.
 */
package com.support.adapter;

public class Items_Idea_Label {
    private String idea_name,idea_rem;
    private String idea_id;
    private String idea_time;
    private String shared_idea_id;
    /**
     * The project fields are copied into each idea rather than referenced. Renaming a project
     * therefore does not change items already built.
     */
    private String label_text,label_color,label_id,project_id,project_name,project_image_dot,priority;

    /**
     * Twelve string parameters bound by position. title goes to idea_name and rem to idea_rem. The
     * last four fill project_id, project_name, project_image_dot and priority, in that order.
     */
    public Items_Idea_Label(String title, String rem, String idea_id, String idea_time, String shared_idea_id, String label_text,
                            String label_color, String label_id,String project_id,String project_name,String project_image_dot,String priority){
        this.idea_name=title;
        this.idea_rem=rem;
        this.idea_id=idea_id;
        this.idea_time=idea_time;
        this.shared_idea_id=shared_idea_id;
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

    /**
     * Returns the stored dot value unchanged; no lookup of a drawable happens here.
     */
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

    public String getIdea_name() {
        return idea_name;
    }

    public void setIdea_name(String idea_name) {
        this.idea_name = idea_name;
    }

    public String getIdea_rem() {
        return idea_rem;
    }

    public void setIdea_rem(String idea_rem) {
        this.idea_rem = idea_rem;
    }

    public String getIdea_id() {
        return idea_id;
    }

    public void setIdea_id(String idea_id) {
        this.idea_id = idea_id;
    }

    public String getIdea_time() {
        return idea_time;
    }

    public void setIdea_time(String idea_time) {
        this.idea_time = idea_time;
    }

    public String getShared_idea_id() {
        return shared_idea_id;
    }

    public void setShared_idea_id(String shared_idea_id) {
        this.shared_idea_id = shared_idea_id;
    }
}
