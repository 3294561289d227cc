package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.Comment;

import java.util.List;

public class CommentListResp {

    /**
     * Paging fields default to zero when unset; commentList then stays null.
     */
    @c("current")
    public int current;

    @c("pages")
    public int pages;

    @c("size")
    public int size;

    @c("total")
    public int total;

    @c("records")
    public List<Comment> commentList;
}
