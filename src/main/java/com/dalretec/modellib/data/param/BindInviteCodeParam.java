/*
 * Wraps one parent invite code under the JSON key "parentInviteCode"; the private field is set
 * only by the constructor.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;

public class BindInviteCodeParam {

    @SerializedName("parentInviteCode")
    private String parentInviteCode;

    public BindInviteCodeParam(String parentInviteCode) {
        this.parentInviteCode = parentInviteCode;
    }
}
