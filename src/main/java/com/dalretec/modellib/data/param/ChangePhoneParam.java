/*
 * Carries a new phone number with the old password and a verification code; only the password is
 * replaced by its Md5Utils.md5Hex result.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;
import com.pingan.baselibs.utils.Md5Utils;

public class ChangePhoneParam {

    @SerializedName("newPhone")
    public String newPhone;

    @SerializedName("oldPassword")
    public String oldPassword;

    @SerializedName("validateCode")
    public String validateCode;

    public ChangePhoneParam(String newPhone, String oldPassword, String validateCode) {
        this.newPhone = newPhone;
        this.oldPassword = Md5Utils.md5Hex(oldPassword);
        this.validateCode = validateCode;
    }
}
