/*
 * Carries a password change: the constructor stores the Md5Utils.md5Hex result of each of the
 * three passwords and copies validateCode unchanged.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;
import com.pingan.baselibs.utils.Md5Utils;

public class ChangePasswordParam {

    @SerializedName("confirmPassword")
    public String confirmPassword;

    @SerializedName("oldPassword")
    public String oldPassword;

    @SerializedName("password")
    public String password;

    @SerializedName("validateCode")
    public String validateCode;

    /**
     * The argument order is confirmPassword first, then oldPassword, then password; all three are
     * Strings, so a swap compiles silently.
     */
    public ChangePasswordParam(String confirmPassword, String oldPassword, String password, String validateCode) {
        this.confirmPassword = Md5Utils.md5Hex(confirmPassword);
        this.oldPassword = Md5Utils.md5Hex(oldPassword);
        this.password = Md5Utils.md5Hex(password);
        this.validateCode = validateCode;
    }
}
