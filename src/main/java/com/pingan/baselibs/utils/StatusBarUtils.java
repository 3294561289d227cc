/*
 * Chooses how to color the status bar and its icons from whatever hooks the running system
 * exposes. A static block probes by reflection, once per class load, for vendor
 * setStatusBarDarkIcon methods on Activity, the statusBarColor field on window layout params and
 * the View light-status-bar flag, leaving each unset when absent. setStatusBarColor prefers the
 * vendor int method, otherwise derives icon lightness from brightnessOf and goes through
 * setDarkIcon, which prefers the vendor boolean method and falls back to the Meizu flag below API
 * 23 or to the light flag with a transparent bar from API 23.
 */
package com.pingan.baselibs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 设置状态栏图标深浅及状态栏颜色：支持原生Android和魅族。
 */
public class StatusBarUtils {
    /**
     * 通过反射获取的系统特有方法与字段，不存在时为空
     */
    private static Method darkIconIntMethod;
    private static Method darkIconBoolMethod;
    private static Field statusBarColorField;
    /**
     * Stays 0 when the View field is missing, which makes setLightStatusBarFlag leave the
     * visibility unchanged.
     */
    private static int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

    static {
        try {
            darkIconIntMethod = Activity.class.getMethod("setStatusBarDarkIcon", Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            darkIconBoolMethod = Activity.class.getMethod("setStatusBarDarkIcon", Boolean.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 颜色亮度不小于阈值时返回true
     */
    public static boolean isLightColor(int color, int darkThreshold) {
        // True unless the color is darker than the threshold on brightnessOf's 0-255 scale.
        // setStatusBarColor uses 50.
        return brightnessOf(color) >= darkThreshold;
    }

    /**
     * 根据亮度计算状态栏黑色模式选项
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // When the vendor int method exists it receives the color and handles the icon style
        // itself; the window color is not set on this path.
        if (darkIconIntMethod != null) {
            try {
                darkIconIntMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Threshold 50 on the 0-255 scale: black, brightness 0, counts as dark, while mid-grey
            // 0x808080, brightness 128, counts as light.
            boolean isLightColor = isLightColor(color, 50);
            if (statusBarColorField != null) {
                // The light result doubles as compat, so for a dark color without the vendor
                // boolean method setDarkIcon changes nothing; the icon state is then adjusted only
                // by setWindowStatusBarColor on API 23 and above.
                setDarkIcon(activity, isLightColor, isLightColor);
                //设置状态栏背景颜色
                setWindowStatusBarColor(activity.getWindow(), color);
            } else {
                // Without the statusBarColor field only the icon style is changed, with the window
                // fallback always allowed.
                setStatusBarDarkIcon(activity, isLightColor);
            }
        }
    }
    /**
     * 状态栏背景颜色设置
     */
    public static void setWindowStatusBarColor(Window window, int color) {
        // Any exception is caught and logged, leaving whatever was applied before it.
        try {
            //原生的android,判断状态栏颜色是否和指定值一样
            applyStatusBarColor(window, color);

            // Above API 22 the light status bar flag is set for a light color, cleared for a dark one.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setLightStatusBarFlag(window.getDecorView(), isLightColor(color, 50));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏图标为深色
     *
     * @param isDarkIcon
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean isDarkIcon) {
        // Always allows the window fallback, unlike setStatusBarColor, which allows it only for
        // light colors.
        setDarkIcon(activity, isDarkIcon, true);
    }

    /**
     * 设置魅族特定的状态栏图标风格
     *
     * @param dark            更改状态栏图标与字体的颜色
     */
    private static boolean setMeizuFlag(WindowManager.LayoutParams windowManagerLP, String flagFieldName, boolean dark) {
        boolean isSucess = false;
        try {
            // The flag constant is read from the params' runtime class; a missing field or failed
            // access is logged and yields false.
            Field darkFlag = windowManagerLP.getClass().getDeclaredField(flagFieldName);
            darkFlag.setAccessible(true);
            int bit = darkFlag.getInt(windowManagerLP);
            Field meizuFlags = windowManagerLP.getClass().getDeclaredField("meizuFlags");
            meizuFlags.setAccessible(true);
            int origin = meizuFlags.getInt(windowManagerLP);
            int value;
            if (dark) {
                value = origin | bit;
            } else {
                value = origin & ~bit;
            }
            // Returns true only when the bit actually changed, false when it already matched; the
            // new value goes into the given params object only and is not written back to a window
            // here.
            if (value != origin) {
                meizuFlags.setInt(windowManagerLP, value);
                isSucess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSucess = false;
        }
        return isSucess;
    }

    /**
     * 设置或清除 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 标志
     */
    private static void setLightStatusBarFlag(View decorView, boolean isDark) {
        // isDark true sets the light-status-bar bit, which asks for dark icons; false clears it.
        // The visibility is written only when the value changes.
        int origin = decorView.getSystemUiVisibility();
        int systemUiVisibility;
        if (isDark) {
            systemUiVisibility = origin | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiVisibility = origin & ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (systemUiVisibility != origin) {
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * 原生的android,判断状态栏颜色是否和指定值一样
     *
     * @param window
     * @param color
     */
    private static void applyStatusBarColor(Window window, int color) {
        // Writes the color back through setAttributes only when the stored color differs, and does
        // nothing when the statusBarColor field was not found.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (statusBarColorField != null) {
            try {
                if (statusBarColorField.getInt(layoutParams) != color) {
                    statusBarColorField.set(layoutParams, color);
                    window.setAttributes(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setWindowDarkIcon(Window window, boolean isDarkIcon) {
        // Below API 23 only the Meizu flag is tried; from API 23 the stock light flag is used and
        // the bar color is made transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setMeizuFlag(window.getAttributes(), "MEIZU_FLAG_DARK_STATUS_BAR_ICON", isDarkIcon);
        } else {
            //6.0以上
            View decorView = window.getDecorView();
            if (decorView != null) {
                setLightStatusBarFlag(decorView, isDarkIcon);
                //设置状态栏背景,给透明
                applyStatusBarColor(window, Color.TRANSPARENT);
            }
        }

    }
    /*--------------------------private包装----------------------------*/

    /**
     * 设置深色模式
     *
     * @param activity
     * @param isDark:需要更新的模式，true为深色显示，false为白色显示
     * @param compat
     *            :无系统方法时是否走兼容处理
     */
    private static void setDarkIcon(Activity activity, boolean isDark, boolean compat) {
        // The vendor boolean method wins whenever it exists; otherwise the window fallback runs
        // only when compat is true.
        if (darkIconBoolMethod != null) {
            try {
                darkIconBoolMethod.invoke(activity, isDark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (compat) {
            //兼容处理
            Window window = activity.getWindow();
            setWindowDarkIcon(window, isDark);
        }

    }
    /**
     * 按 38:75:15 的权重计算颜色亮度，结果范围 0-255
     */
    public static int brightnessOf(int color) {
        // Alpha is masked out and the weights 38, 75 and 15 sum to 128, so shifting right by 7
        // divides by 128 and keeps the result in 0-255: white gives 255*128>>7 = 255, pure red
        // 0xFF0000 gives 255*38>>7 = 75.
        return (((color & 0x00ff0000) >> 16) * 38 + ((color & 0x0000ff00) >> 8) * 75 + (color & 0x000000ff) * 15) >> 7;
    }

    /**
     * 状态栏高度（像素），系统未提供时为0
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, which yields a height
        // of 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

}
