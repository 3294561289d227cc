package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

public class AssetsConfig {

    /**
     * Same names as Asset.TYPE but different numbers (Asset uses 1 to 3), so the two sets cannot
     * be swapped.
     */
    public static interface TYPE {
        int BANK = 1100;
        int BSC = 3600;
        int BAC = 3200;
        int LZ = 3700;
    }

    @c("charitableFounds")
    public double charitableFounds;
    @c("commissionCharges")
    public double commissionCharges;
    @c("multiple")
    public int multiple;
    @c("protocolTemplate")
    public String protocolTemplate;
    @c("singleWithdrawValue")
    public int singleWithdrawValue;
    @c("msg")
    public String msg;

}
