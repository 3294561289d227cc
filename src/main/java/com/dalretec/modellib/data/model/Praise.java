/*
 * Seven String fields, each filled by Gson from the JSON key of the same name. A key absent from
 * the JSON leaves its field null, because nothing here sets a default.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class Praise {

    @SerializedName(value = "createTime")
    public String createTime;
    @SerializedName(value = "frontcover")
    public String frontcover;
    @SerializedName(value = "fromUserId")
    public String fromUserId;
    @SerializedName(value = "headImgUrl")
    public String headImgUrl;
    @SerializedName(value = "nickName")
    public String nickName;
    @SerializedName(value = "svId")
    public String svId;
    @SerializedName(value = "toUserId")
    public String toUserId;


}
