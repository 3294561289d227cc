/*
 * Describes a paid task with the same name, comment, images, per-ad fee and publish count as
 * PublishTaskParam, plus payment data in one of two shapes. The constructor that takes payPassword
 * stores its Md5Utils.md5Hex result. The other fills the channel fields from passId to
 * validateCode and leaves payPassword null.
 */
package com.dalretec.modellib.data.param;

import com.pingan.baselibs.utils.Md5Utils;

import java.util.List;

public class BuyTaskParam {

    private String name;

    private String comment;

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up here.
     */
    private List<String> images;

    /**
     * The fee is kept as text; this class does no parsing or rounding of it.
     */
    private String singleAdFee;

    private int publishNumber;

    private String payType;

    // 支付密码
    private String payPassword;

    private String passId;

    private String passHost;

    private String phone;

    private String openingName;

    private String idcard;

    private String cardCode;

    private String orderNo;

    private String systemOrderNo;

    private String requestId;

    private String validateCode;

    /**
     * Copies all sixteen arguments unchanged and leaves payPassword null.
     */
    public BuyTaskParam(String name, String comment, List<String> images, String singleAdFee, int publishNumber, String payType, String passId,
                        String passHost, String phone, String openingName, String idcard, String cardCode, String orderNo, String systemOrderNo,
                        String requestId, String validateCode) {
        this.name = name;
        this.comment = comment;
        this.images = images;
        this.singleAdFee = singleAdFee;
        this.publishNumber = publishNumber;
        this.payType = payType;
        this.passId = passId;
        this.passHost = passHost;
        this.phone = phone;
        this.openingName = openingName;
        this.idcard = idcard;
        this.cardCode = cardCode;
        this.orderNo = orderNo;
        this.systemOrderNo = systemOrderNo;
        this.requestId = requestId;
        this.validateCode = validateCode;
    }

    public BuyTaskParam(String name, String comment, List<String> images, String singleAdFee, int publishNumber, String payType, String payPassword) {
        this.name = name;
        this.comment = comment;
        this.images = images;
        this.singleAdFee = singleAdFee;
        this.publishNumber = publishNumber;
        this.payType = payType;
        this.payPassword = Md5Utils.md5Hex(payPassword);
    }
}
