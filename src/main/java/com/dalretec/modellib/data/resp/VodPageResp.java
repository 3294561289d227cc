package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.VideoInfo;

import java.util.List;

public class VodPageResp {

    /**
     * Paging ints default to zero; vodList stays null until it is assigned.
     */
    @c("size")
    public int size;

    @c("current")
    public int current;

    @c("pages")
    public int pages;

    @c("total")
    public int total;

    @c("records")
    public List<VideoInfo> vodList;
}
