/*
 * Holds a bank withdrawal: an int label, the payee's name, phone, bank, card and branch, and the
 * amount as text. The constructor stores pwd as its Md5Utils.md5Hex result.
 */
package com.dalretec.modellib.data.param;

import com.pingan.baselibs.utils.Md5Utils;

public class WithdrawBankParam {

    private int label;

    private String pwd;

    private String payeeName;

    private String payeePhone;

    private String payeeBank;

    private String payeeCard;

    private String payeeBranch;

    /**
     * This is the only public field here; the others are private with no accessors.
     */
    public String balance;

    public WithdrawBankParam(int label, String pwd, String payeeName, String payeePhone,
                             String payeeBank, String payeeCard, String payeeBranch, String balance) {
        this.label = label;
        this.pwd = Md5Utils.md5Hex(pwd);
        this.payeeName = payeeName;
        this.payeePhone = payeePhone;
        this.payeeBank = payeeBank;
        this.payeeCard = payeeCard;
        this.payeeBranch = payeeBranch;
        this.balance = balance;
    }
}
