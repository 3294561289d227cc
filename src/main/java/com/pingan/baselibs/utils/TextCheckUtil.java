package com.pingan.baselibs.utils;

/**
 * 输入文本校验
 */
public class TextCheckUtil {

    /**
     * 真实姓名：只含文字（含汉字）或间隔号“·”
     */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\p{L}·]+");
    }

    /**
     * 登录密码：8到20位
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 8 && password.length() <= 20;
    }

    /**
     * 邀请码只能由字母和数字组成
     */
    public static boolean isInvalidInviteCode(String code) {
        return code == null || !code.matches("[A-Za-z0-9]+");
    }

    /**
     * 金额：数字，可带小数点，一个单独的“.”不算
     */
    public static boolean isAmount(String amount) {
        return amount != null && amount.matches("\\d+\\.?\\d*|\\.\\d+");
    }
}
