/*
 * Maps the integer codes in LanguageType and CurrencyType to localized display names from string
 * resources, read through AppHolder's application context, so AppHolder must already hold the
 * Application.
 */
package com.pingan.baselibs;

public class LocaleNames {

    public static String getLanguageName(int type) {
        switch (type) {
            case LanguageType.SIMPLIFIED_CHINESE:
                return AppHolder.getContext().getString(R.string.simplified_chinese);
            case LanguageType.TRADITIONAL_CHINESE:
                return AppHolder.getContext().getString(R.string.traditional_chinese);
            case LanguageType.ENGLISH:
                return AppHolder.getContext().getString(R.string.english);
        }
        // Any code outside LanguageType returns null, so callers need a null check.
        return null;
    }

    public static String getCurrencyName(int type) {
        switch (type) {
            case CurrencyType.RMB:
                return AppHolder.getContext().getString(R.string.rmb);
            case CurrencyType.DOLLAR:
                return AppHolder.getContext().getString(R.string.dollar);
        }
        // Same for currency: codes other than 0 and 1 give null.
        return null;
    }

    public interface LanguageType {
        int SIMPLIFIED_CHINESE = 0;
        int TRADITIONAL_CHINESE = 1;
        int ENGLISH = 2;
    }

    public interface CurrencyType {
        int RMB = 0;
        int DOLLAR = 1;
    }
}
