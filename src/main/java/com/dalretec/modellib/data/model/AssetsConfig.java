/*
 * Gson model of asset settings: two fractional fee values, a multiple, a single withdrawal value,
 * a protocol template and a message.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AssetsConfig {

    /**
     * Four named integer codes; unlike the codes 1 to 3 in Asset.TYPE, these are four-digit
     * values.
     */
    public static interface TYPE {
        int BANK = 1100;
        int BSC = 3600;
        int BAC = 3200;
        int LZ = 3700;
    }

    @SerializedName("charitableFounds")
    public double charitableFounds;
    @SerializedName("commissionCharges")
    public double commissionCharges;
    @SerializedName("multiple")
    public int multiple;
    @SerializedName("protocolTemplate")
    public String protocolTemplate;
    @SerializedName("singleWithdrawValue")
    public int singleWithdrawValue;
    @SerializedName("msg")
    public String msg;

}
