/*
 * Holds one idea as ten strings: name, remark, id, time, shared id, label text, color and id, a
 * share-to-all value and a priority. They are set positionally by the constructor and exposed
 * through unvalidated getters and setters. Priority and share_to_all stay as text, so any
 * comparison or parsing happens in the code that reads them.
 */
package com.support.adapter;

public class Items_Idea {

    private String idea_name,idea_rem;
    private String idea_id;
    private String idea_time;
    private String shared_idea_id;
    /**
     * The label fields describe one attached label per idea. Nothing here ties label_id to
     * label_text or label_color, so they can disagree if set separately.
     */
    private String label_text,label_color,label_id,share_to_all,priority;

    /**
     * title fills idea_name and rem fills idea_rem. Because all ten arguments are strings, a
     * caller passing them in a different order gets no compile error, only misplaced values.
     */
    public Items_Idea(String title,String rem,String idea_id ,String idea_time,String shared_idea_id,String label_text,String label_color,String label_id,String share_to_all,String priority){
        this.idea_name=title;
        this.idea_rem=rem;
        this.idea_id=idea_id;
        this.idea_time=idea_time;
        this.shared_idea_id=shared_idea_id;
        this.label_text=label_text;
        this.label_color=label_color;
        this.label_id=label_id;
        this.share_to_all=share_to_all;
        this.priority=priority;

    }

    /**
     * Returned exactly as stored; a null or empty priority is passed through unchanged.
     */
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
