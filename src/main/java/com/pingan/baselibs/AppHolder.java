/*
 * Keeps one process-wide Application and a lazily created Handler in static fields for code with
 * no Context at hand; setApplication must run before getApplication or getContext return anything
 * usable.
 */
package com.pingan.baselibs;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

/**
 * Container which holds global reference to Application and handler
 *
 */

public class AppHolder {

    private static Application application;
    private static Handler handler;

    public static void setApplication(Application mApplication) {
        application = mApplication;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }


    public static Handler getHandler() {
        if (handler != null) {
            return handler;
        } else {
            synchronized (AppHolder.class) {
                if (handler == null) {
                    // The no-argument Handler binds to the Looper of whichever thread makes the
                    // first call.
                    handler = new Handler();
                }
            }
            return handler;
        }
    }
}
