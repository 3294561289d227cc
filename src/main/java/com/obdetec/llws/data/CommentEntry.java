package com.obdetec.llws.data;

import com.dalretec.modellib.data.model.Comment;

public class CommentEntry {

    public Comment comment;
    public String  text;

    public CommentEntry(Comment comment, String  text) {
        this.comment = comment;
        this.text = text;
    }

}
