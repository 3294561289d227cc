package com.pingan.baselibs.utils;

import android.content.Context;

import java.io.File;

/**
 * 存储路径相关工具类
 */
public class StorageUtils {

    /**
     * 应用的外部文件目录，不可用时返回空字符串
     */
    public static String getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
