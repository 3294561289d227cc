/*
 * Gson model of an account summary. It holds main, shop and pending balances with frozen parts of
 * each, totals for income, recharge and withdrawal, and a status with timestamps. Amounts and
 * times are kept as strings, so callers must parse them before doing arithmetic.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AssetInfo {
    @SerializedName("balance")
    public String balance;// 帐户余额
    @SerializedName("balanceShop")
    public String balanceShop;
    @SerializedName("balancePending")
    public String balancePending;
    /**
     * The JSON key is bSC, with capital S and C, unlike the lowercase field name.
     */
    @SerializedName("bSC")
    public String bsc;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("frozenBalance")
    public String frozenBalance;
    @SerializedName("frozenBalanceShop")
    public String frozenBalanceShop;
    @SerializedName("frozenBalancePending")
    public String frozenBalancePending;
    @SerializedName("id")
    public String id;
    @SerializedName("incomeToday")
    public String incomeToday;
    @SerializedName("incomeTotal")
    public String incomeTotal;
    @SerializedName("rechargeTotal")
    public String rechargeTotal;
    /**
     * The only numeric field here; it is a status code, not an amount.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("withdrawTotal")
    public String withdrawTotal;



}
