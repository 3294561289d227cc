/*
 * Gson model for an account asset: balances as strings plus integer label and status codes.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Asset implements Serializable {
    /**
     * Three named integer codes, numbered 1 to 3.
     */
    public static interface TYPE {
        int LZ = 1;
        int BAC = 2;
        int BSC = 3;
    }

    @SerializedName("balance")
    public String balance;
    @SerializedName("frozen")
    public String frozen;
    @SerializedName("pending")
    public String pending;
    @SerializedName("label")
    public int label;
    @SerializedName("status")
    public int status;

    /**
     * A separate shop balance, also kept as text.
     */
    @SerializedName("shopBalance")
    public String shopBalance;

}
