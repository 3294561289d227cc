/*
 * Gson-mapped summary of a regional owner with province, city and region ids and names, an avatar
 * URL and four integer counts.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class CityOwner {

     /**
      * cityId : 0
      * cityName : string
      * headImgUrl : string
      * provinceId : 0
      * provinceName : string
      * regionId : 0
      * regionName : string
      * svipNum : 0
      * totalNum : 0
      * type : 0
      * userNum : 0
      * vipNum : 0
      */

     @SerializedName("cityId")
     public int cityId;
     /**
      * Gson fills only keys present in the JSON, so an absent id or count stays at Java's default
      * 0 and an absent string stays null.
      */
     @SerializedName("cityName")
     public String cityName;
     @SerializedName("createTime")
     public String createTime;
     @SerializedName("headImgUrl")
     public String headImgUrl;
     @SerializedName("provinceId")
     public int provinceId;
     @SerializedName("provinceName")
     public String provinceName;
     @SerializedName("regionId")
     public int regionId;
     @SerializedName("regionName")
     public String regionName;
     @SerializedName("svipNum")
     public int svipNum;
     @SerializedName("totalNum")
     public int totalNum;
     @SerializedName("type")
     public int type;
     @SerializedName("userNum")
     public int userNum;
     @SerializedName("vipNum")
     public int vipNum;
}
