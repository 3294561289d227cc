/*
 * Delivery address record that Gson fills from JSON by the serialized names. It extends the DBFlow
 * model base class, and Address_Table maps each field to a column. getArea joins the province,
 * city and region names for display.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class Address extends BaseModel implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("userId")
    public String userId;

    @SerializedName("provinceId")
    public int provinceId;

    @SerializedName("cityId")
    public int cityId;

    @SerializedName("regionId")
    public int regionId;

    @SerializedName("address")
    public String address;

    @SerializedName("contactName")
    public String contactName;

    /**
     * The JSON key is spelled contactMoblie, while the field and the column use contactMobile.
     */
    @SerializedName("contactMoblie")
    public String contactMobile;

    @SerializedName("status")
    public int status;

    /**
     * Filled from the JSON key regionName but kept in the field and the column areaName.
     */
    @SerializedName("regionName")
    public String areaName;

    @SerializedName("cityName")
    public String cityName;

    @SerializedName("provinceName")
    public String provinceName;

    public Address() {
    }

    public Address(String address, String contactName, String contactMobile) {
        this.address = address;
        this.contactName = contactName;
        this.contactMobile = contactMobile;
    }

    /**
     * Plain concatenation with no separator; any null part appears as the text null.
     */
    public String getArea() {
        return provinceName + cityName + areaName;
    }
}
