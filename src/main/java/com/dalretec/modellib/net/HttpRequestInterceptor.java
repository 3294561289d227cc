/*
 * Adds common headers and query parameters to every outgoing OkHttp request. On each call it first
 * refreshes the user, token, device, locale and app version values in the shared HttpCommonParams
 * store. It then copies that store's query parameters onto the URL and its headers onto a rebuilt
 * request before passing it down the chain. The interceptor is a lazily created singleton, so
 * every client that registers it shares one instance.
 */
package com.dalretec.modellib.net;

import android.text.TextUtils;

import com.pingan.baselibs.AppHolder;
import com.pingan.baselibs.utils.AppUtils;
import com.pingan.baselibs.utils.DeviceUtils;
import com.pingan.baselibs.utils.LocaleUtils;
import com.dalretec.modellib.data.UserManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestInterceptor implements Interceptor {
    private HttpRequestInterceptor() {
    }

    /**
     * The instance is created on the first call to this method, and Java class initialisation
     * guarantees that creation happens only once.
     */
    public static HttpRequestInterceptor getInstance() {
        return HttpRequestInterceptor.InstanceHolder.INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder builder = request.url().newBuilder();

        // Because TextUtils.isEmpty treats null as empty, a missing user id or token is sent as an
        // empty string, so these header keys are present even before login.
        HttpCommonParams.getInstance().addHeader("userid", TextUtils.isEmpty(UserManager.getUserId()) ? "" : UserManager.getUserId());
        HttpCommonParams.getInstance().addHeader("authorization", TextUtils.isEmpty(UserManager.getToken()) ? "" : UserManager.getToken());
        HttpCommonParams.getInstance().addHeader("device", "android");
        HttpCommonParams.getInstance().addHeader("device-imei", DeviceUtils.getDeviceId(AppHolder.getContext()));
        HttpCommonParams.getInstance().addHeader("device-imei", DeviceUtils.getDeviceId(AppHolder.getContext()));
        HttpCommonParams.getInstance().addHeader("locale", LocaleUtils.getLocaleTag());
        HttpCommonParams.getInstance().addHeader("version-name", AppUtils.getVersionName(AppHolder.getContext()));
        HttpCommonParams.getInstance().addHeader("version-code", String.valueOf(AppUtils.getVersionCode(AppHolder.getContext())));

        // addQueryParameter appends rather than replaces, so a key already present in the URL
        // appears twice.
        if (HttpCommonParams.getInstance().getParams() != null) {
            for (Map.Entry<String, String> entity : HttpCommonParams.getInstance().getParams().entrySet()) {
                builder.addQueryParameter(entity.getKey(), entity.getValue());

            }
        }

        // OkHttp's addHeader appends, so a header the caller already set keeps its value and the
        // common value is added beside it.
        Request.Builder headerBuilder = chain.request().newBuilder();
        if (HttpCommonParams.getInstance().getHeaders() != null) {
            for (Map.Entry<String, String> entity : HttpCommonParams.getInstance().getHeaders().entrySet()) {
                headerBuilder.addHeader(entity.getKey(), entity.getValue());
            }
        }

        // The URL built above is swapped in last, so the final request carries both the extra
        // headers and the extra query parameters.
        headerBuilder.url(builder.build());
        request = headerBuilder.build();
        return chain.proceed(request);
    }

    private static class InstanceHolder {
        private static final HttpRequestInterceptor INSTANCE = new HttpRequestInterceptor();
    }
}
