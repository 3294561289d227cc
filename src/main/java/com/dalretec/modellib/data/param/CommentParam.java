/*
 * Holds comment text with an svId and a toUserId under matching JSON keys; the three private
 * fields are set only by the constructor.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;

public class CommentParam {

    @SerializedName("content")
    private String content;

    @SerializedName("svId")
    private String svId;

    @SerializedName("toUserId")
    private String toUserId;

    public CommentParam(String content, String svId, String toUserId) {
        this.content = content;
        this.svId = svId;
        this.toUserId = toUserId;
    }
}
