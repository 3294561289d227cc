/*
 * Holds one background music track as Gson fills it from JSON, each field a string bound to the
 * JSON key of the same name.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * class: 背景音乐
 */
public class TCBGMInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("author")
    public String author;
    @SerializedName("frontcover")
    public String frontcover;
    @SerializedName("playUrl")
    public String playUrl;
    /**
     * weight, isDel and status are text, so they compare as strings: "10" sorts before "9".
     */
    @SerializedName("weight")
    public String weight;
    @SerializedName("createBy")
    public String createBy;
    /**
     * The creation and update times stay as the server's text and are never parsed into dates
     * here.
     */
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateBy")
    public String updateBy;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("isDel")
    public String isDel;
    @SerializedName("status")
    public String status;
}
