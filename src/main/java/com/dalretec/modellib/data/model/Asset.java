package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class Asset implements Serializable {
    /**
     * Codes 1 to 3 here differ from AssetsConfig.TYPE, which gives the same names 3700, 3200 and
     * 3600.
     */
    public static interface TYPE {
        int LZ = 1;
        int BAC = 2;
        int BSC = 3;
    }

    @c("balance")
    public String balance;
    @c("frozen")
    public String frozen;
    @c("pending")
    public String pending;
    @c("label")
    public int label;
    @c("status")
    public int status;

    @c("shopBalance")
    public String shopBalance;

}
