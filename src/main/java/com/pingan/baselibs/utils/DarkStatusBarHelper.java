/*
 * Requests dark status-bar icons on a light status bar and reports which mechanism took effect.
 * setStatusBarDarkMode first sets the stock light-status-bar flag, then tries the MIUI reflection
 * path, then the Flyme one, stopping at the first that succeeds; the Flyme path also hands off to
 * StatusBarUtils.setStatusBarDarkIcon. Both vendor paths look up platform-specific classes or
 * fields by reflection and report false on any exception, so on other systems they change nothing.
 */
package com.pingan.baselibs.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 白色状态栏
 * 0：无法设置白色状态栏
 * 1：设置miui白色状态栏，黑色文字
 * 2：设置flyme白色状态栏，黑色文字
 * 3：设置原生态M的白色状态栏
 */
public class DarkStatusBarHelper {

    /**
     * 设置沉浸式
     *
     * @param activity
     * @return 0->无效, 1->miui, 2->flyme, 3->Android6.0及以后
     */
    public static int setStatusBarDarkMode(Activity activity) {
        // Below API 21 the window is not touched at all and 0 is returned.
        if (!SdkVersionUtils.isApi21OrLater()) {
            return 0;
        }
        int mode = 0;
        // This replaces the whole system UI visibility rather than adding to it, so other flags
        // already on the decor view are cleared. Because the light flag is set before the vendor
        // checks, on API 23 and above with neither vendor hook the stock flag alone gives mode 3;
        // on API 21 or 22 with neither hook the flags are still written but 0 is returned.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (setMiuiDarkMode(activity, true)) {
            mode = 1;
        } else if (setFlymeDarkMode(activity, true)) {
            mode = 2;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mode = 3;
        }
        return mode;
    }

    public static void setFullScreen(Activity activity) {
        // Replaces all system UI visibility flags with layout-fullscreen alone, which also drops a
        // light-status-bar flag set by setStatusBarDarkMode.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 设置MIUI的状态栏是否为深色
     *
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    private static boolean setMiuiDarkMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        Class<?> clazz;
        if (window != null) {
            clazz = window.getClass();
        } else {
            return false;
        }

        boolean result = false;

        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored by reflection.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagMethod = clazz.getMethod("setExtraFlags", int.class, int.class);

            if (dark) {
                // With dark, the flag bit is both the value and the mask, so it is set; otherwise
                // value 0 under the same mask clears just that bit.
                extraFlagMethod.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagMethod.invoke(window, 0, darkModeFlag);
            }
            result = true;
        } catch (Exception e) {
            // 非MIUI系统，忽略
        }

        return result;
    }

    /**
     * 设置Flyme的状态栏，darkIcon改变是否为深色
     *
     * @param activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     * @return
     */
    private static boolean setFlymeDarkMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            // Only the dark-icon bit inside the vendor flag word is set or cleared; its other bits
            // keep their values.
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Changes to the attributes object take effect only once written back to the window.
            window.setAttributes(lp);
            StatusBarUtils.setStatusBarDarkIcon(activity, dark);
            result = true;
        } catch (Exception e) {
            // 非Flyme系统，忽略
        }
        return result;
    }

}
