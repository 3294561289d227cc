package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;

public class RefreshTokenResp {

    /**
     * access_token is null until assigned; check it before sending the token.
     */
    @c("access_token")
    public String access_token;
}
