/*
 * Keeps app settings in the private "app_settings" SharedPreferences, reached through one lazily
 * created instance. Reads use the context from AppHolder, so callers pass no context.
 */
package com.pingan.baselibs.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.baselibs.AppHolder;

/**
 * 应用设置，保存在 SharedPreferences 中
 */
public class AppSettings {

    private static final String PREFS_NAME = "app_settings";
    private static final String KEY_LANGUAGE = "language";

    private static AppSettings instance;

    private AppSettings() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * 语言代码（见 LocaleUtils），未设置时返回 defaultValue
     */
    public int getLanguage(int defaultValue) {
        // The preferences are looked up on each call rather than cached here.
        SharedPreferences prefs = AppHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_LANGUAGE, defaultValue);
    }
}
