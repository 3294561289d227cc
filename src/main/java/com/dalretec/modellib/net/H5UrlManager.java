package com.dalretec.modellib.net;

import com.dalretec.modellib.UrlConfig;

/**
 * Web pages the app opens. They hang off the invite and web bases in UrlConfig, and are worked out
 * again by init (ApiGenerator.init), so they follow the bases App sets at start.
 */
public class H5UrlManager {

    // 邀请注册页, opened as INVITE?code=<inviteCode>
    public static String INVITE;
    // 公告
    public static String NOTICES;

    static {
        init();
    }

    public static void init() {
        INVITE = UrlConfig.getInviteBaseUrl();
        NOTICES = UrlConfig.getWebBaseUrl() + "notices";
    }
}
