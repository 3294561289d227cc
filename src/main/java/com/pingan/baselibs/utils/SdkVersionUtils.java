/*
 * Answers platform-level questions by comparing Build.VERSION.SDK_INT with fixed API levels, each
 * isApiNOrLater returning true at that level or above, and also offers an MD5 helper that turns a
 * string into lowercase hexadecimal.
 */
package com.pingan.baselibs.utils;

import android.annotation.TargetApi;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SdkVersionUtils {
    @TargetApi(11)
    public static void requireApi9() {
        isApi9OrLater();
    }

    public static boolean isApi8OrLater() {
        return Build.VERSION.SDK_INT >= 8;
    }

    /**
     * Returns MD5 hash for the given string.
     *
     * @param object String to compute MD5 hash for.
     * @return The hexadecimal MD5 hash of the given String.
     */
    public static String md5(String object) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The string is encoded with the platform default charset, so the hash of non-ASCII
            // text depends on that charset; a null argument throws NullPointerException here.
            md.update(object.getBytes());
            result = toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the result falls back to the decimal String.hashCode, which
            // differs in length and format from the 32-character hex digest.
            result = String.valueOf(object.hashCode());
        }
        return result;
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, so a 16-byte digest gives 32 characters.
     */
    private static String toHex(byte[] buf) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xff turns a signed byte such as -1 into 255, written "ff", instead of
            // a negative int.
            int intVal = buf[i] & 0xff;
            String str = Integer.toHexString(intVal);
            // A one-digit value such as 10 gives "a", so the leading zero makes it "0a".
            if (str.length() == 1)
                result.append('0');
            result.append(str);
        }
        return result.toString();
    }

    public static boolean isApi9OrLater() {
        return Build.VERSION.SDK_INT >= 9;
    }

    public static boolean isApi11OrLater() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isApi12OrLater() {
        return Build.VERSION.SDK_INT >= 12;
    }

    public static boolean isApi14OrLater() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isApi16OrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isApi17OrLater() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static boolean isApi18OrLater() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean isApi19OrLater() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isApi21OrLater() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isApi23OrLater() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isApi26OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
