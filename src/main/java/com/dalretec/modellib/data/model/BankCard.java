/*
 * Serializable Gson model for a bank card entry with ids, status, type, name, icon, account
 * number, opening name and timestamps.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankCard implements Serializable{
    @SerializedName("id")
    public String id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("status")
    public int status;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("account")
    public String account;
    @SerializedName("openingName")
    public String openingName;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateTime")
    public String updateTime;

    /**
     * Fills only name and account; every other field keeps its default, null or 0.
     */
    public BankCard(String name, String account){
        this.name = name;
        this.account = account;
    }
}
