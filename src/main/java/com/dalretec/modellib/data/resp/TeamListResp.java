/*
 * Gson maps the JSON keys current, pages, size and total onto int fields, and the records array
 * onto a TeamMember list.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.TeamMember;

import java.util.List;

public class TeamListResp {

    @SerializedName("current")
    public int current;

    @SerializedName("pages")
    public int pages;

    @SerializedName("size")
    public int size;

    @SerializedName("total")
    public int total;

    @SerializedName("records")
    public List<TeamMember> records;
}
