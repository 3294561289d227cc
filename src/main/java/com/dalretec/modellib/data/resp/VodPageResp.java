/*
 * Gson maps the JSON keys size, current, pages and total onto int fields, and the records array
 * onto vodList of VideoInfo.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.VideoInfo;

import java.util.List;

public class VodPageResp {

    @SerializedName("size")
    public int size;

    @SerializedName("current")
    public int current;

    @SerializedName("pages")
    public int pages;

    @SerializedName("total")
    public int total;

    @SerializedName("records")
    public List<VideoInfo> vodList;
}
