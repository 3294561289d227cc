/*
 * Pairs an int status with a toUserId under matching JSON keys; the constructor copies both and
 * does not check the status value.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;

public class FollowParam {

    @SerializedName("status")
    private int status;

    @SerializedName("toUserId")
    private String toUserId;

    public FollowParam(int status, String toUserId) {
        this.status = status;
        this.toUserId = toUserId;
    }
}
