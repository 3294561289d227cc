package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

/**
 * Every amount is a String and status is the only int. Each balance kind, plain, shop and pending,
 * has a matching frozen field.
 */
public class AssetInfo {
    @c("balance")
    public String balance;// 帐户余额
    @c("balanceShop")
    public String balanceShop;
    @c("balancePending")
    public String balancePending;
    @c("bSC")
    public String bsc;
    @c("createTime")
    public String createTime;
    @c("frozenBalance")
    public String frozenBalance;
    @c("frozenBalanceShop")
    public String frozenBalanceShop;
    @c("frozenBalancePending")
    public String frozenBalancePending;
    @c("id")
    public String id;
    @c("incomeToday")
    public String incomeToday;
    @c("incomeTotal")
    public String incomeTotal;
    @c("rechargeTotal")
    public String rechargeTotal;
    @c("status")
    public int status;
    @c("updateTime")
    public String updateTime;
    @c("withdrawTotal")
    public String withdrawTotal;



}
