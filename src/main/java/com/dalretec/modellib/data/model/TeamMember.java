/*
 * Four fields that Gson fills from JSON keys of the same names. vipType is an int and stays 0 when
 * its key is absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamMember {

    @SerializedName(value = "createTime")
    public String createTime;

    @SerializedName(value = "headImgUrl")
    public String headImgUrl;

    @SerializedName(value = "phone")
    public String phone;

    @SerializedName(value = "vipType")
    public int vipType;


}
