/*
 * Holds login fields for phone, verification code, password and country code; only the password is
 * replaced by its Md5Utils.md5Hex result.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;
import com.pingan.baselibs.utils.Md5Utils;

public class LoginParam {

    @SerializedName("phone")
    public String phone;

    @SerializedName("validateCode")
    public String validateCode;

    @SerializedName("password")
    public String password;

    @SerializedName("countryCode")
    public String countryCode;

    public LoginParam(String phone, String validateCode, String password, String countryCode) {
        this.phone = phone;
        this.validateCode = validateCode;
        // Pass the password as typed; converting it beforehand would apply md5Hex twice.
        this.password = Md5Utils.md5Hex(password);
        this.countryCode = countryCode;
    }
}
