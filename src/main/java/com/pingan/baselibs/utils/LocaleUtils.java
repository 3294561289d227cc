/*
 * Maps LanguageType codes to Locales. setLanguage writes the chosen Locale into the application's
 * Resources configuration, while getLocale and the helpers built on it read the stored code from
 * AppSettings and default to SIMPLIFIED_CHINESE. setLanguage does not save the code, so the two
 * agree only when the caller also stores it in AppSettings. Unknown codes map to Locale.CHINA on
 * both sides, and traditional Chinese uses zh-HK.
 */
package com.pingan.baselibs.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.pingan.baselibs.LocaleNames.LanguageType;
import com.pingan.baselibs.settings.AppSettings;

import java.util.Locale;

public class LocaleUtils {

    public static void setLanguage(Context context ,int mLocaleCode){
        // Updates the application context's Resources, not those of the context passed in.
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics() ;
        switch (mLocaleCode){
            case LanguageType.SIMPLIFIED_CHINESE:
                // Configuration.setLocale exists from API 17 (JELLY_BEAN_MR1) and also sets the
                // layout direction; older versions only offer the public locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // jelly bean
                    configuration.setLocale(Locale.CHINA);
                } else {
                    configuration.locale = Locale.CHINA;
                }
                resources.updateConfiguration(configuration,dm);
                break;
            case LanguageType.TRADITIONAL_CHINESE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // jelly bean
                    configuration.setLocale(new Locale("zh","HK"));
                } else {
                    configuration.locale = new Locale("zh","HK");
                }
                resources.updateConfiguration(configuration,dm);
                break;
            case LanguageType.ENGLISH:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // jelly bean
                    configuration.setLocale(Locale.US);
                } else {
                    configuration.locale = Locale.US;
                }
                resources.updateConfiguration(configuration,dm);
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // jelly bean
                    configuration.setLocale(Locale.CHINA);
                } else {
                    configuration.locale = Locale.CHINA;
                }
                resources.updateConfiguration(configuration,dm);
                break;
        }
    }


    /* 获取当前语言设置对应的Locale*/
    public static Locale getLocale(){
        int mLocaleCode = AppSettings.getInstance().getLanguage(LanguageType.SIMPLIFIED_CHINESE);
        switch (mLocaleCode) {
            case LanguageType.SIMPLIFIED_CHINESE:
                return Locale.CHINA;
            case LanguageType.TRADITIONAL_CHINESE:
                return new Locale("zh", "HK");
            case LanguageType.ENGLISH:
                return Locale.US;
            default:
                return Locale.CHINA;
        }
    }

    /* 当前语言设置是否为简体中文*/
    public static boolean isChinese(){
        // Only simplified Chinese counts: a traditional Chinese setting gives false, and a missing
        // setting gives true through the default.
        return AppSettings.getInstance().getLanguage(LanguageType.SIMPLIFIED_CHINESE)==LanguageType.SIMPLIFIED_CHINESE;
    }

    public static String getLocaleTag() {
        // Joins language and country, e.g. "zh-CN", "zh-HK" or "en-US".
        return getLanguage() + "-" + getCountry();
    }

    public static String getLanguage() {
        return getLocale().getLanguage();
    }

    public static String getCountry() {
        return getLocale().getCountry();
    }
}
