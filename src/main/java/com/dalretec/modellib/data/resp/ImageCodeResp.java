/*
 * Gson maps the JSON captchaKey and captcha strings onto the matching public fields.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;

public class ImageCodeResp {

    @SerializedName("captchaKey")
    public String captchaKey;

    @SerializedName("captcha")
    public String captcha;
}
