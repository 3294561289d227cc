package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class WithdrawType implements Serializable {

    @c("type")
    public int type;

    @c("name")
    public String name;

    @c("toBank")
    public int toBank;

    /**
     * True only when toBank is exactly 1. Any other value gives false.
     */
    public boolean isToBank() {
        return toBank == 1;
    }

}
