/*
 * Gson maps the JSON msg string onto msg, and the list array onto transferTypes, a TransferType
 * list.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.TransferType;

import java.util.List;

public class TransferTypeResp {

    @SerializedName("msg")
    public String msg;

    @SerializedName("list")
    public List<TransferType> transferTypes;
}
