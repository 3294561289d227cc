/*
 * One search result that Gson fills from JSON keys of the same names. isFollow stays a raw int
 * with no boolean method, and fansNumber defaults to 0 when absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class UserSearchResult {

    @SerializedName(value = "fansNumber")
    public int fansNumber;

    @SerializedName(value = "headImgUrl")
    public String headImgUrl;

    @SerializedName(value = "inviteCode")
    public String inviteCode;

    @SerializedName(value = "isFollow")
    public int isFollow;

    @SerializedName(value = "nickName")
    public String nickName;

    @SerializedName(value = "userId")
    public String userId;
}
