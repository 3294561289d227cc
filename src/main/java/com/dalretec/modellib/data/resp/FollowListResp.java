/*
 * Gson maps the keys current, pages, size and total onto ints, and records onto followList; an
 * absent number stays zero.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.Follow;

import java.util.List;

public class FollowListResp {

    @SerializedName("current")
    public int current;

    @SerializedName("pages")
    public int pages;

    @SerializedName("size")
    public int size;

    @SerializedName("total")
    public int total;

    @SerializedName("records")
    public List<Follow> followList;
}
