package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class BankCard implements Serializable{
    @c("id")
    public String id;
    @c("userId")
    public String userId;
    @c("status")
    public int status;
    @c("type")
    public int type;
    @c("name")
    public String name;
    @c("icon")
    public String icon;
    @c("account")
    public String account;
    @c("openingName")
    public String openingName;
    @c("createTime")
    public String createTime;
    @c("updateTime")
    public String updateTime;

    /**
     * Sets only name and account. id, userId, openingName and the time fields stay null, and
     * status and type stay 0.
     */
    public BankCard(String name, String account){
        this.name = name;
        this.account = account;
    }
}
