package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;

public class ImageCodeResp {

    /**
     * Both strings default to null; check each before using the captcha.
     */
    @c("captchaKey")
    public String captchaKey;

    @c("captcha")
    public String captcha;
}
