package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

/**
 * All amounts and times are Strings; only label and type are ints. balance and balanceResult are
 * kept separately, and neither is computed here.
 */
public class AssetRecord {
    @c("id")
    public String id;
    @c("userId")
    public String userId;
    @c("balance")
    public String balance;  //变动
    @c("createTime")
    public String createTime;
    @c("label")
    public int label;
    @c("type")
    public int type;
    @c("balanceResult")
    public String balanceResult;  //变动后余额
    @c("phone")
    public String phone;
    @c("nickName")
    public String nickName;
    @c("typeStr")
    public String typeStr;  //type 的描述
    @c("createTimeStr")
    public String createTimeStr;
    @c("realName")
    public String realName;
    @c("orderNo")
    public String orderNo;
    @c("comment")
    public String comment;  //备注
    @c("fromUserId")
    public String fromUserId;
}
