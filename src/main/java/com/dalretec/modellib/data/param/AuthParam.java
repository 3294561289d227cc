/*
 * Pairs a real name with an ID card number under the JSON keys "realName" and "idcard"; the
 * constructor copies both unchanged.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;

public class AuthParam {

    @SerializedName("realName")
    public String realName;

    @SerializedName("idcard")
    public String idcard;

    public AuthParam(String realName, String idcard) {
        this.realName = realName;
        this.idcard = idcard;
    }
}
