/*
 * Gson maps the JSON time and timestamp values onto two String fields, keeping both as text.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;

public class ServerTimeResp {

    @SerializedName("time")
    public String time;

    @SerializedName("timestamp")
    public String timestamp;
}
