package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.TeamMember;

import java.util.List;

public class TeamListResp {

    /**
     * Paging ints default to zero; records stays null until it is assigned.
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
    public List<TeamMember> records;
}
