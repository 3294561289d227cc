/*
 * Gson-mapped relation entry for a user, with two user ids, nickname, avatar and three integer
 * flags. Each flag is stored as an int so it matches the JSON, and the paired boolean accessors
 * read and write it. Gson works on the fields and ignores these methods.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class Fan {

    /**
     * fromUserId : string
     * headImgUrl : string
     * isFollow : 0
     * isFollowMe : 0
     * isMutual : 0
     * nickName : string
     * toUserId : string
     */

    @SerializedName("createTime")
    public String createTime;
    @SerializedName("fromUserId")
    public String fromUserId;
    @SerializedName("headImgUrl")
    public String headImgUrl;
    @SerializedName("isFollow")
    public int isFollow;
    @SerializedName("isFollowMe")
    public int isFollowMe;
    @SerializedName("isMutual")
    public int isMutual;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("toUserId")
    public String toUserId;


    /**
     * Only the value 1 reads as true; 0 or any other number returned by the server gives false.
     */
    public boolean isMutual() {
        return isMutual == 1;
    }

    /**
     * Writes 1 for true and 0 for false, so a value read back through isMutual keeps the boolean.
     */
    public void setIsMutual(boolean isMutual) {
        this.isMutual = isMutual ? 1 : 0;
    }

    public boolean isFollow() {
        return isFollow == 1;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow ? 1 : 0;
    }

    public boolean isFollowMe() {
        return isFollowMe == 1;
    }

    public void setIsFollowMe(boolean isFollowMe) {
        this.isFollowMe = isFollowMe ? 1 : 0;
    }
}
