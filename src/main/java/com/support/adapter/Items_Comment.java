package com.support.adapter;

public class Items_Comment {
    private String comment;
    private String comment_id;
    private String comment_date;
    private String comment_time;
    private String comment_user_id;
    private String comment_username;
    private String selection;

    public Items_Comment(String comment, String comment_id, String comment_date, String comment_time, String comment_user_id, String comment_username, String selection) {
        this.comment = comment;
        this.comment_id = comment_id;
        this.comment_date = comment_date;
        this.comment_time = comment_time;
        this.comment_user_id = comment_user_id;
        this.comment_username = comment_username;
        this.selection = selection;
    }

    public String getComment() {
        return comment;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getComment_date() {
        return comment_date;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public String getComment_username() {
        return comment_username;
    }

    public String getSelection() {
        return selection;
    }
}
