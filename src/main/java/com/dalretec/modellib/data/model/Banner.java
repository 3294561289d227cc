package com.dalretec.modellib.data.model;

import com.google.gson.a.c;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Banner extends BaseModel {
    @c("id")
    public String id;

    @c("title")
    public String title;

    @c("image")
    public String image;

    @c("jumpUrl")
    public String jumpUrl;

    @c("contentTitle")
    public String contentTitle;

    @c("type")
    public int type;

    @c("content")
    public String content;

    /**
     * Prints every field. String values sit in single quotes and show as 'null' when unset, while
     * type is printed bare.
     */
    @Override
    public String toString() {
        return "Banner{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", type=" + type +
                ", content='" + content + '\'' +
                '}';
    }
}
