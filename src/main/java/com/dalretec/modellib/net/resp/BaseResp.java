/*
 * Generic server envelope that Gson fills from the errcode, errmessage and data keys;
 * RespTransformer treats code 0 as success.
 */
package com.dalretec.modellib.net.resp;

import com.google.gson.annotations.SerializedName;

public class BaseResp<T> {
    @SerializedName("errcode")
    public int code;
    @SerializedName("errmessage")
    public String   msg;
    @SerializedName("data")
    public T        data;
}
