/*
 * The user profile that Gson fills from JSON, also a DBFlow BaseModel. Many states arrive as int
 * codes, and the boolean methods below turn them into checks by comparing to fixed values.
 * getAreaStr joins three name fields into one label.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class User extends BaseModel {

    /**
     * The JSON key is access_token, with an underscore, so renaming either side breaks the
     * mapping.
     */
    @SerializedName(value = "access_token")
    public String accessToken;

    @SerializedName(value = "nickName")
    public String nickName;

    @SerializedName(value = "headImgUrl")
    public String headImgUrl;

    @SerializedName(value = "svipExpireTimeStr")
    public String svipExpireTimeStr;

    @SerializedName(value = "vipExpireTimeStr")
    public String vipExpireTimeStr;

    @SerializedName(value = "realName")
    public String realName;

    @SerializedName(value = "auditStatus")
    public int auditStatus;

    @SerializedName(value = "phone")
    public String phone;

    @SerializedName(value = "gender")
    public int gender;

    @SerializedName(value = "regionId")
    public int regionId;

    @SerializedName(value = "provinceName")
    public String provinceName;

    @SerializedName(value = "cityId")
    public int cityId;

    @SerializedName(value = "cityName")
    public String cityName;

    @SerializedName(value = "address")
    public String address;

    @SerializedName(value = "pid")
    public String pid;

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "inviteCode")
    public String inviteCode;

    @SerializedName(value = "expire")
    public String expire;

    @SerializedName(value = "leaderType")
    public int leaderType;

    /**
     * The field is areaName, but the JSON key is regionName. This value is the last part of
     * getAreaStr.
     */
    @SerializedName(value = "regionName")
    public String areaName;

    @SerializedName(value = "canUpdateNickName")
    public int canUpdateNickName;

    @SerializedName(value = "countCanUpdateNickName")
    public int countCanUpdateNickName;

    @SerializedName(value = "countryCode")
    public String countryCode;

    @SerializedName(value = "isAddVodAuth")
    public int isAddVodAuth;  //是否有权限发表短视频

    @SerializedName(value = "qrCodeUrl")
    public String qrCodeUrl;  //二维码

    @SerializedName(value = "ruStatus")
    public int ruStatus;

    @SerializedName(value = "type")
    public int type;

    @SerializedName(value = "vipType")
    public int vipType;

    @SerializedName(value = "isPayPassword")
    public int isPayPassword; // 1-有支付密码 ；0-没设置支付密码

    @SerializedName(value = "state")
    public int state;

    @SerializedName(value = "provinceId")
    public int provinceId;


    /**
     * Only auditStatus 1 counts as authenticated. Any other code returns false.
     */
    public boolean haveAuthed() {
        return auditStatus == 1;
    }


    public boolean havePayPwd() {
        return isPayPassword == 1;
    }

    /**
     * An address is assumed to exist once regionId is non-zero. The address text itself is not
     * checked.
     */
    public boolean haveAddress() {
        return regionId != 0;
    }

    /**
     * isMember1 through isMember23 each test one exact vipType value: 0, 1, 2 and 12. For example,
     * vipType 12 makes only isMember23 true.
     */
    public boolean isMember1() {
        return vipType == 0;
    }

    public boolean isMember2() {
        return vipType == 1;
    }

    public boolean isMember3() {
        return vipType == 2;
    }

    public boolean isMember23() {
        return vipType == 12;
    }

    //判断是否有权限发表短视频
    public boolean canPublishVideo() {
        return isAddVodAuth == 1;
    }

    //判断是否为会员逻辑
    public boolean isVip() {
        // This is the same test as isMember2, so the two always agree.
        return vipType == 1;
    }

    /**
     * Java string joining writes a null part as the text "null". For example, provinceName "A",
     * cityName null and areaName "C" give "AnullC". There is no separator between parts.
     */
    public String getAreaStr() {
        return provinceName + cityName + areaName;
    }

    /**
     * Only gender 1 is male. 0, which is also the value when the key is missing, and any other
     * value return false.
     */
    public boolean isMale() {
        return 1 == gender;
    }
}
