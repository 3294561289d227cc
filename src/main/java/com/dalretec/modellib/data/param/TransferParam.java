/*
 * Holds a transfer with an int label, a receiver phone and an amount as text; the constructor
 * stores pwd as its Md5Utils.md5Hex result.
 */
package com.dalretec.modellib.data.param;

import com.pingan.baselibs.utils.Md5Utils;

public class TransferParam {

    private int label;

    private String receiverPhone;

    private String senderBalance;

    private String pwd;

    public TransferParam(int label, String receiverPhone, String senderBalance, String pwd) {
        this.label = label;
        this.receiverPhone = receiverPhone;
        this.senderBalance = senderBalance;
        this.pwd = Md5Utils.md5Hex(pwd);
    }
}
