/*
 * Holds bank card details plus a pay password that the constructor stores as its Md5Utils.md5Hex
 * result.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;
import com.pingan.baselibs.utils.Md5Utils;

public class BindBankCardParam {

    @SerializedName("cardCode")
    public String cardCode;

    @SerializedName("bankName")
    public String bankName;

    @SerializedName("openingName")
    public String openingName;

    /**
     * This field is private and unannotated, unlike the fields above, so Gson would key it by its
     * own name.
     */
    private String payPassword;

    public BindBankCardParam(String cardCode, String bankName, String openingName, String payPassword) {
        this.cardCode = cardCode;
        this.bankName = bankName;
        this.openingName = openingName;
        this.payPassword = Md5Utils.md5Hex(payPassword);
    }
}
