/*
 * Gson model for one asset history entry. It holds the change, the balance after it, an integer
 * type with its text, a label, two time fields, and the order number, comment and user details
 * attached to the entry.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AssetRecord {
    @SerializedName("id")
    public String id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("balance")
    public String balance;  //变动
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("label")
    public int label;
    @SerializedName("type")
    public int type;
    /**
     * Kept as text, like balance, so comparing it with balance needs parsing first.
     */
    @SerializedName("balanceResult")
    public String balanceResult;  //变动后余额
    @SerializedName("phone")
    public String phone;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("typeStr")
    public String typeStr;  //type 的描述
    /**
     * Both time fields come straight from JSON; nothing here derives one from the other.
     */
    @SerializedName("createTimeStr")
    public String createTimeStr;
    @SerializedName("realName")
    public String realName;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("comment")
    public String comment;  //备注
    @SerializedName("fromUserId")
    public String fromUserId;
}
