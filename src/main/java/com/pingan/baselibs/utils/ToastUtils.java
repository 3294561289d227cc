/*
 * Shows short toasts one at a time: each new message cancels the previous toast first. The
 * application context is fetched lazily from AppHolder and cached, and null or empty messages are
 * ignored.
 */
package com.pingan.baselibs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pingan.baselibs.AppHolder;

public class ToastUtils {
    private static Toast toast;
    private static Context appContext;

    public static void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            ensureContext();
            toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showToastRes(int messegeRes) {
        ensureContext();
        // A resource id that does not exist makes getString throw; a resource that resolves to an
        // empty string shows nothing.
        String messege = appContext.getResources().getString(messegeRes);
        showToast(messege);
    }

    private static void ensureContext() {
        if (appContext == null) {
            appContext = AppHolder.getApplication();
        }
    }
}
