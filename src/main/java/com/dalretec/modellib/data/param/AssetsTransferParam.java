/*
 * Carries a transfer request. The constructor copies the amount, recipient phone, both image
 * values and the type, and stores the pay password only as its Md5Utils.md5Hex result.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;
import com.pingan.baselibs.utils.Md5Utils;

public class AssetsTransferParam {

    @SerializedName("balance")
    public String balance;

    @SerializedName("toUserPhone")
    public String toUserPhone;

    @SerializedName("payPassword")
    public String payPassword;

    @SerializedName("autographImage")
    public String autographImage;

    @SerializedName("handCardImage")
    public String handCardImage;

    @SerializedName("type")
    public int type;

    public AssetsTransferParam(String balance, String toUserPhone, String payPassword, String autographImage, String handCardImage,int type) {
        this.balance = balance;
        this.toUserPhone = toUserPhone;
        // The field keeps the md5Hex result, not the argument, so callers pass the password as
        // typed; converting it beforehand would apply md5Hex twice.
        this.payPassword = Md5Utils.md5Hex(payPassword);
        this.autographImage = autographImage;
        this.handCardImage = handCardImage;
        this.type = type;
    }
}
