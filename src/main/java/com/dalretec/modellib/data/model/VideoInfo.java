/*
 * Holds one video record read from or written to JSON through Gson's @SerializedName keys, and is
 * Serializable so it can be passed whole. Two flags are kept in their JSON form and read as
 * booleans. isPraise is an int handled through isPraised and setPraised, and isFollow is a "1" or
 * "0" string handled through isFollow and setIsFollow.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    /**
     * Only the exact value 1 counts as praised; 0, 2 or any other value returns false.
     */
    public boolean isPraised() {
        return isPraise == 1;
    }
    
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

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("readNumber")
    public int readNumber;

    @SerializedName("commentNumber")
    public int commentNumber;

    @SerializedName("praiseNumber")
    public int praiseNumber;

    @SerializedName("playUrl")
    public String playUrl;

    /**
     * The JSON key is all lower case, "frontcover", while the field name is camel-cased, so the
     * annotation is what links them.
     */
    @SerializedName("frontcover")
    public String frontCover;

    @SerializedName("updateTime")
    public String updateTime;

    @SerializedName("status")
    public int status;

    @SerializedName("videoTag")
    public String videoTag;

    @SerializedName("headImgUrl")
    public String headImgUrl;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("userId")
    public String userId;

    @SerializedName("musicDesc")
    public String musicDesc;

    @SerializedName("isFollow")
    public String isFollow;

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow ? "1" : "0";
    }

    public boolean isFollow() {
        // Comparing from the literal side makes a null or missing isFollow read as false instead
        // of throwing.
        return "1".equals(isFollow);
    }

    @SerializedName("reviewerReason")
    public String reviewerReason;

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("isGov")
    public String isGov;

    @SerializedName("isOriginal")
    public String isOriginal;

    @SerializedName("isSexy")
    public String isSexy;

    @SerializedName("isAd")
    public String isAd;

    //是否点赞
    @SerializedName("isPraise")
    private int isPraise;

    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("location")
    public String location;


    public boolean haveFinished;
}
