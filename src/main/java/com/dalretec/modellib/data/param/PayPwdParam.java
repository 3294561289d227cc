/*
 * Sets a pay password with a verification code; both password fields are stored as Md5Utils.md5Hex
 * results.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;
import com.pingan.baselibs.utils.Md5Utils;

public class PayPwdParam {

    /**
     * This field is public but never set by the constructor, so it stays null unless a caller
     * assigns it.
     */
    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("validateCode")
    public String validateCode;

    @SerializedName("payPassword")
    public String payPassword;

    @SerializedName("confirmPayPassword")
    public String confirmPayPassword;

    public PayPwdParam(String validateCode, String payPassword, String confirmPayPassword) {
        this.validateCode = validateCode;
        this.payPassword = Md5Utils.md5Hex(payPassword);
        this.confirmPayPassword = Md5Utils.md5Hex(confirmPayPassword);
    }
}
