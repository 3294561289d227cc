/*
 * Gson-mapped relation entry with the same fields as Fan, whose isFollow and isFollowMe flags are
 * int fields with boolean accessors. isMutual is here only as a raw int with no accessor.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class Follow {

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
    // 是否关注他
    @SerializedName("isFollow")
    public int    isFollow;
    @SerializedName("isFollowMe")
    public int    isFollowMe;
    @SerializedName("isMutual")
    public int    isMutual;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("toUserId")
    public String toUserId;

    /**
     * Only 1 reads as true; each setter below writes 1 or 0, so a value set through it reads back
     * the same.
     */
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
