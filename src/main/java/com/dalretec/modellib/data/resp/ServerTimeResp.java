package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;

public class ServerTimeResp {

    @c("time")
    public String time;

    /**
     * timestamp is a String, not a number; parse it before any arithmetic.
     */
    @c("timestamp")
    public String timestamp;
}
