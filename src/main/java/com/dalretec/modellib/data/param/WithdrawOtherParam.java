/*
 * Holds a withdrawal by int type with a real name, phone, amount as text and a thirdPhone, all
 * under matching JSON keys.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;
import com.pingan.baselibs.utils.Md5Utils;

public class WithdrawOtherParam {

    @SerializedName("type")
    public int type;

    @SerializedName("realName")
    public String realName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("balance")
    public String balance;

    @SerializedName("thirdPhone")
    public String thirdPhone;

    @SerializedName("payPassword")
    public String payPassword;

    public WithdrawOtherParam(int type, String realName, String phone, String balance, String thirdPhone, String payPassword) {
        this.type = type;
        this.realName = realName;
        this.phone = phone;
        this.balance = balance;
        this.thirdPhone = thirdPhone;
        // Only payPassword is converted; pass it as typed, since converting it beforehand would
        // apply md5Hex twice.
        this.payPassword = Md5Utils.md5Hex(payPassword);
    }
}
