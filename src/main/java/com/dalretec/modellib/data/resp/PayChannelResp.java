package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.PayChannel;

import java.util.List;

public class PayChannelResp {

    @c("pass")
    public List<PayChannel> payChannels;

    /**
     * payment is a primitive int, so it reads zero when never assigned.
     */
    @c("payment")
    public int payment;
}
