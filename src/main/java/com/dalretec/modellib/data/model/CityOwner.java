package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

/**
 * Ids and counts are ints and read 0 until set; names, createTime and headImgUrl stay text.
 */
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

     @c("cityId")
     public int cityId;
     @c("cityName")
     public String cityName;
     @c("createTime")
     public String createTime;
     @c("headImgUrl")
     public String headImgUrl;
     @c("provinceId")
     public int provinceId;
     @c("provinceName")
     public String provinceName;
     @c("regionId")
     public int regionId;
     @c("regionName")
     public String regionName;
     @c("svipNum")
     public int svipNum;
     @c("totalNum")
     public int totalNum;
     @c("type")
     public int type;
     @c("userNum")
     public int userNum;
     @c("vipNum")
     public int vipNum;
}
