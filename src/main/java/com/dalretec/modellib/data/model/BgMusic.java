package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

/**
 * class: 背景音乐
 */
public class BgMusic {
    @c("id")
    public String id;
    @c("title")
    public String title;
    @c("author")
    public String author;
    @c("frontcover")
    public String frontcover;
    @c("playUrl")
    public String playUrl;
    /**
     * weight, isDel and status are text, so they compare as strings: "10" sorts before "9".
     */
    @c("weight")
    public String weight;
    @c("createBy")
    public String createBy;
    @c("createTime")
    public String createTime;
    @c("updateBy")
    public String updateBy;
    @c("updateTime")
    public String updateTime;
    @c("isDel")
    public String isDel;
    @c("status")
    public String status;
}
