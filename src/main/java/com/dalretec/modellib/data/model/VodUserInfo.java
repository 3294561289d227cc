package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class VodUserInfo implements Serializable {

    @c("id")
    public String id;

    @c("nickName")
    public String nickName;

    @c("gender")
    public int gender;

    @c("headImgUrl")
    public String headImgUrl;

    @c("vipType")
    public int vipType;

    @c("followNumber")
    public int followNumber;

    @c("followNumberStr")
    public String followNumberStr;

    /**
     * An int here, unlike the String isFollow in VideoInfo.
     */
    @c("isFollow")
    public int   isFollow;

    @c("fansNumber")
    public int fansNumber;

    @c("fansNumberStr")
    public String fansNumberStr;

    @c("praiseNumber")
    public int praiseNumber;

    @c("praiseNumberStr")
    public String praiseNumberStr;

    /**
     * Strings here, while the other plain counts are ints.
     */
    @c("reportNumber")
    public String reportNumber;

    @c("commentNumber")
    public String commentNumber;

    @c("commentNumberStr")
    public String commentNumberStr;

    @c("vodTotal")
    public int vodTotal;

    @c("vodLoveTotal")
    public int vodLoveTotal;

    @c("userId")
    public String userId;

    @c("inviteCode")
    public String inviteCode;

    /**
     * Gender 1 is male and 2 is female. Any other value makes both isMale and isFemale false.
     */
    public boolean isMale() {
        return 1 == gender;
    }

    public boolean isFemale() {
        return 2 == gender;
    }

    /**
     * Only vipType 1 counts as VIP. Other values read as non-VIP.
     */
    public boolean isVip() {
        return 1 == vipType;
    }

    /**
     * True only when isFollow is exactly 1.
     */
    public boolean isFollow() {
        return 1 == isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow ? 1 : 0;
    }

}
