package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.Praise;

import java.util.List;

public class PraiseListResp {

    /**
     * Paging ints default to zero; praiseList stays null until it is assigned.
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
    public List<Praise> praiseList;
}
