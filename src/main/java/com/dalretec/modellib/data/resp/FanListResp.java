package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.Fan;

import java.util.List;

public class FanListResp {

    /**
     * Paging ints start at zero; fanList starts null until it is assigned.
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
    public List<Fan> fanList;
}
