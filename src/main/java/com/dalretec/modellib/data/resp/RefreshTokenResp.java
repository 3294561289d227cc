/*
 * Gson maps the JSON access_token string onto the public field of the same name.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenResp {

    @SerializedName("access_token")
    public String access_token;
}
