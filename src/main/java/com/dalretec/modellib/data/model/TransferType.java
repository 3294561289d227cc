/*
 * A record that Gson fills from JSON. fee is read as a double, while balance and both time fields
 * are Strings. isSelected is an app-side flag for marking an entry.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class TransferType {

    @SerializedName(value = "balance")
    public String balance;

    @SerializedName(value = "createTime")
    public String createTime;

    @SerializedName(value = "createTimeStr")
    public String createTimeStr;

    @SerializedName(value = "fee")
    public double fee;

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "status")
    public int status;

    @SerializedName(value = "updateTime")
    public String updateTime;

    @SerializedName(value = "updateTimeStr")
    public String updateTimeStr;

    /**
     * This field has no annotation. Gson would use the name isSelected if the JSON carried that
     * key, and otherwise it starts false.
     */
    public boolean isSelected;

}
