/*
 * Gson-mapped holder for one stockRight value, kept as text, not a number.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class EquityAssets {
    @SerializedName("stockRight")
    public String stockRight;
}
