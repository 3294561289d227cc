/*
 * Holds one withdrawal option read from JSON; isToBank returns true only when toBank is exactly 1,
 * and false for any other value.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawType implements Serializable {

    @SerializedName("type")
    public int type;

    @SerializedName("name")
    public String name;

    @SerializedName("toBank")
    public int toBank;

    public boolean isToBank() {
        return toBank == 1;
    }

}
