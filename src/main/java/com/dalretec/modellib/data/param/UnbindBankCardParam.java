package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;

public class UnbindBankCardParam {

    @SerializedName("id")
    public String id;

    public UnbindBankCardParam(String id) {
        this.id = id;
    }
}
