/*
 * Pairs an id with a pay password that the constructor stores as its Md5Utils.md5Hex result.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;
import com.pingan.baselibs.utils.Md5Utils;

public class UnbindBankCardParam {

    @SerializedName("id")
    public String id;

    private String payPassword;

    public UnbindBankCardParam(String id, String payPassword) {
        this.id = id;
        this.payPassword = Md5Utils.md5Hex(payPassword);
    }
}
