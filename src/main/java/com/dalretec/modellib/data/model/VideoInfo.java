package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    /**
     * True only when isPraise is exactly 1. Any other value reads as not praised.
     */
    public boolean isPraised() {
        return isPraise == 1;
    }
    
    /**
     * Stores only 1 or 0.
     */
    public void setPraised(boolean isPraised) {
        isPraise = isPraised ? 1 : 0;
    }

    public interface STATUS {
        int REVIEW_1 = 0;
        int REVIEW_2 = 1;
        int PASSED = 2;
        int FAILED_1 = 3;
        int FAILED_2 = 4;
        int OBTAINED_1 = 5;
        int OBTAINED_2 = 6;
    }

    @c("id")
    public String id;

    @c("title")
    public String title;

    @c("readNumber")
    public int readNumber;

    @c("commentNumber")
    public int commentNumber;

    @c("praiseNumber")
    public int praiseNumber;

    @c("playUrl")
    public String playUrl;

    /**
     * The annotation string is lowercase "frontcover", unlike the field name.
     */
    @c("frontcover")
    public String frontCover;

    @c("updateTime")
    public String updateTime;

    @c("status")
    public int status;

    @c("videoTag")
    public String videoTag;

    @c("headImgUrl")
    public String headImgUrl;

    @c("nickName")
    public String nickName;

    @c("userId")
    public String userId;

    @c("musicDesc")
    public String musicDesc;

    @c("isFollow")
    public String isFollow;

    /**
     * Stores the flag as the string "1" or "0".
     */
    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow ? "1" : "0";
    }

    public boolean isFollow() {
        // True only for exactly "1". Null or any other text gives false.
        return "1".equals(isFollow);
    }

    @c("reviewerReason")
    public String reviewerReason;

    @c("createTime")
    public String createTime;

    @c("isGov")
    public String isGov;

    @c("isOriginal")
    public String isOriginal;

    @c("isSexy")
    public String isSexy;

    @c("isAd")
    public String isAd;

    //是否点赞
    @c("isPraise")
    private int isPraise;

    @c("latitude")
    public String latitude;
    @c("longitude")
    public String longitude;
    @c("location")
    public String location;


    /**
     * The only field without an annotation.
     */
    public boolean haveFinished;
}
