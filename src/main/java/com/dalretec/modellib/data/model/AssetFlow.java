package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

/**
 * typeDesc is never set by the constructor and stays null until assigned.
 */
public class AssetFlow {
    @c("balance")
    public String balance;
    @c("createTime")
    public String createTime;
    @c("type")
    public int type;
    @c("typeDesc")
    public String typeDesc;// 描述

    public AssetFlow(String balance, String createTime, int type){
        this.balance = balance;
        this.createTime = createTime;
        this.type = type;
    }

}
