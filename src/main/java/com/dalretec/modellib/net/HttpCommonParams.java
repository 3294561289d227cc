package com.dalretec.modellib.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Headers and query parameters that HttpRequestInterceptor adds to every request. A header added
 * again under the same name replaces the old value. Requests run on several threads at once.
 */
public class HttpCommonParams {

    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private final Map<String, String> params = new ConcurrentHashMap<>();

    private HttpCommonParams() {
    }

    public static HttpCommonParams getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    private static class InstanceHolder {
        private static final HttpCommonParams INSTANCE = new HttpCommonParams();
    }
}
