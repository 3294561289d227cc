/*
 * Reads orderNo, requestId and systemOrderNo from JSON keys of the same names; nothing in this
 * code sets them.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;

public class BuyResp {

    @SerializedName("orderNo")
    public String orderNo;

    @SerializedName("requestId")
    public String requestId;

    @SerializedName("systemOrderNo")
    public String systemOrderNo;
}
