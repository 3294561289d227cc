/*
 * Pairs an int buyType with a payType string, both package-private.
 */
package com.dalretec.modellib.data.param;

public class PayChannelParam {

    int buyType;

    String payType;

    public PayChannelParam(int buyType, String payType) {
        this.buyType = buyType;
        this.payType = payType;
    }
}
