/*
 * Carries a password reset: both passwords are stored as Md5Utils.md5Hex results, while phone,
 * code and country code are kept as given.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;
import com.pingan.baselibs.utils.Md5Utils;

public class ForgetPwdParam {

    @SerializedName("phone")
    public String phone;

    @SerializedName("validateCode")
    public String validateCode;

    @SerializedName("password")
    public String password;

    @SerializedName("confirmPassword")
    public String confirmPassword;

    @SerializedName("countryCode")
    public String countryCode;

    /**
     * validateCode is the fourth argument, after the two passwords, although its field is declared
     * second; all are Strings, so a mix-up still compiles.
     */
    public ForgetPwdParam(String phone, String password, String confirmPassword, String validateCode, String countryCode) {
        this.phone = phone;
        this.validateCode = validateCode;
        this.password = Md5Utils.md5Hex(password);
        this.confirmPassword = Md5Utils.md5Hex(confirmPassword);
        this.countryCode = countryCode;
    }
}
