/*
 * Turns Base64 image text into a Bitmap, returning null on failure instead of throwing.
 */
package com.pingan.baselibs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片相关工具类
 */
public class BitmapUtils {

    /**
     * Base64 编码的图片数据转为 Bitmap，无法解码时返回null
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        if (base64 == null) return null;
        try {
            // decode throws IllegalArgumentException on bad Base64, which is caught below, and
            // decodeByteArray returns null when the bytes aren't an image, so both failures give
            // null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
