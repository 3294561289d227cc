/*
 * Reads string and integer resources through AppHolder, returning null for a string or 0 for an
 * integer when the lookup throws, for instance on an unknown resource id.
 */
package com.pingan.baselibs.utils;

import com.pingan.baselibs.AppHolder;

public class ResourceUtils {

    public static String getString(int stringResId) {
        try {
            return AppHolder.getApplication().getString(stringResId);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(int stringResId, Object... args) {
        try {
            // args fill the format specifiers of the resource string, as String.format does.
            return AppHolder.getApplication().getString(stringResId, args);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInteger(int intResId) {
        try {
            return AppHolder.getContext().getResources().getInteger(intResId);
        } catch (Exception e) {
            return 0;
        }
    }
}
