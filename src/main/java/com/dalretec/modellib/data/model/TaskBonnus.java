/*
 * A record of a balance, a time and a type. Gson can fill it from JSON, or the constructor can
 * create it directly with three of its five fields.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class TaskBonnus {

    @SerializedName(value = "balance")
    public String balance;

    @SerializedName(value = "createTime")
    public String createTime;

    @SerializedName(value = "type")
    public int type;

    @SerializedName(value = "label")
    public int label;

    @SerializedName(value = "typeDesc")
    public String typeDesc;


    /**
     * label and typeDesc are not set here, so they stay 0 and null for objects built through this
     * constructor.
     */
    public TaskBonnus(String balance, String createTime, int type) {
        this.balance = balance;
        this.createTime = createTime;
        this.type = type;
    }
}
