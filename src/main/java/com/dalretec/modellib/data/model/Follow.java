package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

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

    @c("createTime")
    public String createTime;
    @c("fromUserId")
    public String fromUserId;
    @c("headImgUrl")
    public String headImgUrl;
    // 是否关注他
    @c("isFollow")
    public int    isFollow;
    @c("isFollowMe")
    public int    isFollowMe;
    @c("isMutual")
    public int    isMutual;
    @c("nickName")
    public String nickName;
    @c("toUserId")
    public String toUserId;

    /**
     * True only when isFollow is exactly 1; any other number is false.
     */
    public boolean isFollow() {
        return isFollow == 1;
    }

    /**
     * Stores true as 1 and false as 0, the form the getters test.
     */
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
