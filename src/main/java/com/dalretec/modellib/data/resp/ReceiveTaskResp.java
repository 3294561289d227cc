/*
 * Gson maps the single JSON status number onto the int field status.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;

public class ReceiveTaskResp {

    @SerializedName("status")
    public int status;
}
