/*
 * Gson model for one balance change: amount and time as strings, an integer type, and its text
 * description.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AssetFlow {
    @SerializedName("balance")
    public String balance;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("type")
    public int type;
    @SerializedName("typeDesc")
    public String typeDesc;// 描述

    /**
     * Sets only the amount, time and type; typeDesc stays null after this constructor.
     */
    public AssetFlow(String balance, String createTime, int type){
        this.balance = balance;
        this.createTime = createTime;
        this.type = type;
    }

}
