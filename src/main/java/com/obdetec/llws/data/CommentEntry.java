/*
 * Pairs a Comment model with a videoId string, both public fields set by the constructor.
 */
package com.obdetec.llws.data;

import com.dalretec.modellib.data.model.Comment;

public class CommentEntry {

    public Comment comment;
    public String  videoId;

    public CommentEntry(Comment comment, String  videoId) {
        this.comment = comment;
        this.videoId = videoId;
    }

}
