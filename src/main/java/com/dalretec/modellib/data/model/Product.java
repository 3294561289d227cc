/*
 * A Serializable record that Gson fills from JSON. Prices and fees arrive as Strings and are only
 * parsed when getNeedPay is called. getNeedPay combines sellPrice and postalFees into one total
 * String through DecimalUtils. hasStock decides availability from stockStatus alone.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import com.pingan.baselibs.utils.DecimalUtils;

import java.io.Serializable;

/**
 * Implementing Serializable lets a Product be written with Java object serialization. Every field
 * type here is a primitive or a String.
 */
public class Product implements Serializable {

    @SerializedName(value = "buyNumber")
    public int buyNumber;

    @SerializedName(value = "comment")
    public String comment;

    @SerializedName(value = "createBy")
    public String createBy;

    @SerializedName(value = "homeImages")
    public String homeImages;

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "images")
    public String images;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "originalPrice")
    public String originalPrice;

    @SerializedName(value = "postalFees")
    public String postalFees;

    @SerializedName(value = "remainStock")
    public int remainStock;

    @SerializedName(value = "sellPrice")
    public String sellPrice;

    @SerializedName(value = "status")
    public int status;

    @SerializedName(value = "stock")
    public int stock;

    @SerializedName(value = "stockStatus")
    public int stockStatus;

    @SerializedName(value = "type")
    public int type;

    @SerializedName(value = "updateBy")
    public String updateBy;


    /**
     * Throws if either price is null or not a number, because Double.parseDouble rejects both. The
     * sum goes through DecimalUtils.add, and with "9.9" and "5" that call receives 9.9 and 5.0.
     */
    public String getNeedPay() {
        // The double returned by DecimalUtils.add goes back through
        // DecimalUtils.doubleToPlainString, so callers receive text rather than a number.
        return DecimalUtils.doubleToPlainString(DecimalUtils.add(Double.parseDouble(sellPrice), Double.parseDouble(postalFees)));
    }

    public boolean hasStock() {
        // stock and remainStock are not read here. Any stockStatus other than 1, including the 0
        // left by a missing key, reports no stock.
        return stockStatus == 1;
    }
}
