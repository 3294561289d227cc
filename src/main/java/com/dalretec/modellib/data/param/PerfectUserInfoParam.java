/*
 * Holds user profile data: province, city and region as int IDs, plus real name, address, nickname
 * and an int gender, all under matching JSON keys.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;

public class PerfectUserInfoParam {

    @SerializedName("provinceId")
    public int provinceId;

    @SerializedName("cityId")
    public int cityId;

    @SerializedName("regionId")
    public int regionId;

    @SerializedName("realName")
    public String realName;

    @SerializedName("address")
    public String address;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("gender")
    public int gender;

    /**
     * Copies the seven arguments unchanged; none of the ints is range-checked, so any value,
     * including zero, passes through.
     */
    public PerfectUserInfoParam(int provinceId, int cityId, int regionId, String realName, String address, String nickName, int gender) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.regionId = regionId;
        this.realName = realName;
        this.address = address;
        this.nickName = nickName;
        this.gender = gender;
    }
}
