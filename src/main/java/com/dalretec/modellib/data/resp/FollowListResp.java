package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.Follow;

import java.util.List;

public class FollowListResp {

    /**
     * Paging ints read zero and followList reads null until each is assigned.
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
    public List<Follow> followList;
}
