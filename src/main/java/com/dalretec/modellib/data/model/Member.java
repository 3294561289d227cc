/*
 * Gson-mapped membership entry whose price and period are Strings; Serializable lets it go through
 * Java object serialization.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Member implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public String price;
    @SerializedName("vipType")
    public int    vipType;
    @SerializedName("period")
    public String period;
}
