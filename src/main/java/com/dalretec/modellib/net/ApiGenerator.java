package com.dalretec.modellib.net;

import com.dalretec.modellib.UrlConfig;
import com.pingan.baselibs.utils.HttpInterceptorProvider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service every wrapper calls. init must run after the base URLs are set
 * (App.onCreate), and again whenever they change.
 */
public class ApiGenerator {

    public static ApiManager apiManager;

    public static void init() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(HttpRequestInterceptor.getInstance());
        // The provider gives null when it has nothing to add.
        Interceptor interceptor = HttpInterceptorProvider.getInterceptor();
        if (interceptor != null) {
            clientBuilder.addInterceptor(interceptor);
        }

        // NullOnEmptyConverterFactory must come before the Gson factory it delegates to.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getApiBaseUrl())
                .client(clientBuilder.build())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiManager = retrofit.create(ApiManager.class);
        H5UrlManager.init();
    }
}
