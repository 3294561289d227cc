/*
 * Gson fills five private int flags. Four of them are read only through boolean methods, where the
 * value 1 means unread and any other value, including a missing key's 0, means nothing new.
 * isRemind has no method here.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class UnreadStatus {

    @SerializedName(value = "isReply")
    private int isReply;

    @SerializedName(value = "isPraise")
    private int isPraise;

    @SerializedName(value = "isFollow")
    private int isFollow;

    @SerializedName(value = "isSystem")
    private int isSystem;

    @SerializedName(value = "isRemind")
    private int isRemind;

    /**
     * The method name and the key differ: unread comments come from the isReply key.
     */
    public boolean unReadComment() {
        return isReply == 1;
    }

    public boolean unReadPraise() {
        return isPraise == 1;
    }

    public boolean unReadFollow() {
        return isFollow == 1;
    }

    public boolean unReadSys() {
        return isSystem == 1;
    }
}
