/*
 * Holds an address record whose public fields are written to JSON under the keys given by each
 * @SerializedName annotation; the constructor copies its seven arguments in order.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;

public class AddEditAddressParam {

    @SerializedName("id")
    public String id;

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
     * The JSON key comes from the annotation, "contactMoblie", not from the field name, so the
     * field can be renamed without changing the output.
     */
    @SerializedName("contactMoblie")
    public String contactMobile;

    public AddEditAddressParam(String id, int provinceId, int cityId, int regionId, String address, String contactName, String contactMobile) {
        this.id = id;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.regionId = regionId;
        this.address = address;
        this.contactName = contactName;
        this.contactMobile = contactMobile;
    }
}
