/*
 * Picks one of three sets of base addresses (API, file, web and invite) according to a run mode
 * stored by init. Each getter compares the shared mode field against the production and test
 * constants and otherwise falls back to the default set. init should run before any getter is
 * called.
 */
package com.dalretec.modellib;

public class UrlConfig {

    public static final int MODE_PROD = 1;
    public static final int MODE_TEST = 2;
    public static final int MODE_DEFAULT = 3;
    /**
     * These fields are not final, so callers can replace them before use; each getter reads the
     * current value at every call.
     */
    public static String apiBaseProd = "https://app.mall.example/api/v1/";
    public static String apiBaseTest = "https://tapp.staging.example/api/v1/";
    public static String apiBaseDefault = "http://ll.devhost.example/api/v1/";

    public static String fileBaseProd = "https://f.files.example/";
    public static String fileBaseTest = "https://tf.files.example/";
    public static String fileBaseDefault = "http://203.0.113.10:9011/";

    public static String webBaseProd = "https://m.mall.example/";
    public static String webBaseTest = "https://tm.staging.example/";
    public static String webBaseDefault = "http://bp.devhost.example/";

    public static String inviteBaseProd = "https://invite.mall.example/";
    public static String inviteBaseTest = "https://tinvite.staging.example/";
    public static String inviteBaseDefault = "https://tinvite.staging.example/";

    /**
     * Stays 0 until init runs. Since 0 matches neither MODE_PROD nor MODE_TEST, every getter
     * returns the default value until then.
     */
    private static int mode;

    /**
     * The value is not validated. Any value other than 1 or 2, including MODE_DEFAULT (3), selects
     * the default set.
     */
    public static void init(int runMode) {
        mode = runMode;
    }

    /**
     * Branch order is the same in all four getters: production first, then test, then everything
     * else.
     */
    public static String getApiBaseUrl() {
        if (mode == MODE_PROD) {
            return apiBaseProd;
        } else if (mode == MODE_TEST) {
            return apiBaseTest;
        } else {
            return apiBaseDefault;
        }
    }

    public static String getFileBaseUrl() {
        if (mode == MODE_PROD) {
            return fileBaseProd;
        } else if (mode == MODE_TEST) {
            return fileBaseTest;
        } else {
            return fileBaseDefault;
        }
    }

    public static String getWebBaseUrl() {
        if (mode == MODE_PROD) {
            return webBaseProd;
        } else if (mode == MODE_TEST) {
            return webBaseTest;
        } else {
            return webBaseDefault;
        }
    }

    public static String getInviteBaseUrl() {
        if (mode == MODE_PROD) {
            return inviteBaseProd;
        } else if (mode == MODE_TEST) {
            return inviteBaseTest;
        } else {
            return inviteBaseDefault;
        }
    }

}
