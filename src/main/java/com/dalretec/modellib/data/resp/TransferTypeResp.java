package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.TransferType;

import java.util.List;

public class TransferTypeResp {

    @c("msg")
    public String msg;

    /**
     * transferTypes stays null when unassigned, even if msg holds a value.
     */
    @c("list")
    public List<TransferType> transferTypes;
}
