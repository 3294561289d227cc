/*
 * Gson fills both fields from JSON keys of the same names, and a missing payStatus key leaves it
 * at 0.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class PayStatus {

    @SerializedName(value = "orderNo")
    public String orderNo;
    @SerializedName(value = "payStatus")
    public int payStatus;
}
