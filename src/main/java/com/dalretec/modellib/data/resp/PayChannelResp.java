/*
 * Gson maps the JSON pass array onto payChannels, and the payment number onto an int.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.PayChannel;

import java.util.List;

public class PayChannelResp {

    @SerializedName("pass")
    public List<PayChannel> payChannels;

    @SerializedName("payment")
    public int payment;
}
