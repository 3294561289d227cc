package com.dalretec.modellib.data.model;

import com.google.gson.a.c;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class Address extends BaseModel implements Serializable {
    @c("id")
    public String id;

    @c("userId")
    public String userId;

    @c("provinceId")
    public int provinceId;

    @c("cityId")
    public int cityId;

    @c("regionId")
    public int regionId;

    @c("address")
    public String address;

    @c("contactName")
    public String contactName;

    @c("contactMoblie")
    public String contactMobile;

    @c("status")
    public int status;

    @c("regionName")
    public String areaName;

    @c("cityName")
    public String cityName;

    @c("provinceName")
    public String provinceName;

    public Address() {
    }

    /**
     * Leaves every other field unset: id, userId and the names stay null, and the numeric ids stay
     * 0.
     */
    public Address(String address, String contactName, String contactMobile) {
        this.address = address;
        this.contactName = contactName;
        this.contactMobile = contactMobile;
    }

    /**
     * Joins the three names with no separator, so "A", "B", "C" gives "ABC". An unset name appears
     * as the text null.
     */
    public String getArea() {
        return provinceName + cityName + areaName;
    }
}
