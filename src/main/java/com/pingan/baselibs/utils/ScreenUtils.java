package com.pingan.baselibs.utils;

import android.content.Context;

/**
 * 屏幕尺寸相关工具类
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
