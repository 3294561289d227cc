/*
 * Holds a user profile deserialized from JSON through @SerializedName keys, and is Serializable so
 * it can be passed whole. Several counts arrive both as an int and as a separate String field. The
 * helper methods turn the int codes gender, vipType and isFollow into booleans.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VodUserInfo implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("gender")
    public int gender;

    @SerializedName("headImgUrl")
    public String headImgUrl;

    @SerializedName("vipType")
    public int vipType;

    @SerializedName("followNumber")
    public int followNumber;

    @SerializedName("followNumberStr")
    public String followNumberStr;

    /**
     * Stored as an int here, unlike the "1" or "0" String used for the same key in VideoInfo;
     * isFollow and setIsFollow read and write it as 1 or 0.
     */
    @SerializedName("isFollow")
    public int   isFollow;

    @SerializedName("fansNumber")
    public int fansNumber;

    @SerializedName("fansNumberStr")
    public String fansNumberStr;

    @SerializedName("praiseNumber")
    public int praiseNumber;

    @SerializedName("praiseNumberStr")
    public String praiseNumberStr;

    @SerializedName("reportNumber")
    public String reportNumber;

    @SerializedName("commentNumber")
    public String commentNumber;

    @SerializedName("commentNumberStr")
    public String commentNumberStr;

    @SerializedName("vodTotal")
    public int vodTotal;

    @SerializedName("vodLoveTotal")
    public int vodLoveTotal;

    @SerializedName("userId")
    public String userId;

    @SerializedName("inviteCode")
    public String inviteCode;

    public boolean isMale() {
        return 1 == gender;
    }

    /**
     * A gender of 1 makes isMale true and a gender of 2 makes isFemale true; any other value, such
     * as 0, makes both return false.
     */
    public boolean isFemale() {
        return 2 == gender;
    }

    /**
     * Only a vipType of 1 counts, so a value of 2 returns false.
     */
    public boolean isVip() {
        return 1 == vipType;
    }

    public boolean isFollow() {
        return 1 == isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow ? 1 : 0;
    }

}
