/*
 * Custom-scheme URL constants, each built from SCHEME_PREFIX.
 */
package com.pingan.browser;

public class UrlSchemes {

    /**
     * Changing this also changes BACK_URL and LOGOUT.
     */
    public static final String SCHEME_PREFIX = "776://";


    /**
     * 返回事件
     */
    public static final String BACK_URL = SCHEME_PREFIX + "back";

    /**
     * 登出
     */
    public static final String LOGOUT = SCHEME_PREFIX + "logout";

}
