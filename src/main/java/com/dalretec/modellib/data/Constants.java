/*
 * Shared constants: a verification-code countdown, a page size, two duration caps, the
 * verification-code type strings, the account-type strings and keys for locally stored values.
 */
package com.dalretec.modellib.data;

/**
 * 常量类
 */

public class Constants {

    /**
     * 验证码间隔时间
     */
    public static final long COUNT_DOWN_SECONDS = 60;

    /**
     * 分页大小
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Two duration caps, the second larger than the first; this class gives the values no unit.
     */
    public static final int MAX_USER_DURATION = 15;
    public static final int MAX_VIP_DURATION = 45;

    /**
     * Values are the strings compared or sent. WITHDRAW and TRANSFER have values that differ from
     * their constant names, so search for the value and not the name.
     */
    public interface IVerifyCodeType {
        String LOGIN = "LOGIN";
        String CHANGE_LOGIN_PWD_VERIFY = "CHANGE_LOGIN_PWD_VERIFY";  //  CHANGE_LOGIN_PWD_VERIFY 修改登录密码验证码
        String CHANGE_PAY_PWD_VERIFY = "CHANGE_PAY_PWD_VERIFY";  //CHANGE_PAY_PWD_VERIFY  修改支付密码验证码
        String FORGOT_PWD_VERIFY = "FORGOT_PWD_VERIFY";    //FORGOT_PWD_VERIFY 忘记密码验证码
        String REGISTER_VERIFY = "REGISTER_VERIFY";   //REGISTER_VERIFY 注册验证码
        String CHANGE_PHONE_VERIFY = "CHANGE_PHONE_VERIFY"; //修改手机号 验证码
        String WITHDRAW = "CASH_WITHDRAWS_VERIFY";    //提现的验证码
        String TRANSFER = "TRANSFER_ACCOUNTS_VERIFY";   //转账验证码
    }

    /**
     * 中国的国家地区
     */
    public static String[] CHINESE_CODES = new String[]{"CHN", "HKG", "MAC", "TWN"};

    /**
     * GOOGLE's value is "GACODE", not the constant name.
     */
    public interface IAccountType {
        String EMAIL = "EMAIL";
        String PHONE = "PHONE";
        String GOOGLE = "GACODE";
    }

    // 验证码检测区号存储的键
    public static final String AREA_CHECK_CODE = "area_check_code";

    // 上传记录存储的键
    public static final String UPLOAD_CONTACTS = "upload_contacts";

    // 已显示公告存储的键
    public static final String SHOWED_NOTICE = "showed_notice";

}
