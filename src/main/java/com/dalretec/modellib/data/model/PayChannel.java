/*
 * A plain record that Gson fills from a JSON object. Each public field takes the value under its
 * @SerializedName key. No value is checked, so a key missing from the JSON leaves a String field
 * null and an int field 0.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class PayChannel {

    @SerializedName(value = "channelName")
    public String channelName;
    @SerializedName(value = "channelTag")
    public String channelTag;
    @SerializedName(value = "configId")
    public String configId;
    @SerializedName(value = "host")
    public String host;
    @SerializedName(value = "payType")
    public int payType;
    @SerializedName(value = "payTypeName")
    public String payTypeName;
    @SerializedName(value = "payWay")
    public int payWay;
    @SerializedName(value = "payWayName")
    public String payWayName;
    @SerializedName(value = "sort")
    public String sort;
}
