/*
 * Banner item read from JSON by Gson, holding title, image, jump link, content title, type and
 * content, and extending the DBFlow model base class.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Banner extends BaseModel {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    @SerializedName("jumpUrl")
    public String jumpUrl;

    @SerializedName("contentTitle")
    public String contentTitle;

    @SerializedName("type")
    public int type;

    @SerializedName("content")
    public String content;

    /**
     * Prints all seven fields; the string fields are wrapped in single quotes and type is not.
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
