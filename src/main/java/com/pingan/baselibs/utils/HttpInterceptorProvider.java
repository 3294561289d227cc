/*
 * init has no effect and getInterceptor returns null, so callers must cope with a null
 * interceptor.
 */
package com.pingan.baselibs.utils;

import android.content.Context;

import okhttp3.Interceptor;

public class HttpInterceptorProvider {

    public static void init(Context context) {

    }

    public static Interceptor getInterceptor() {
        return null;
    }
}
