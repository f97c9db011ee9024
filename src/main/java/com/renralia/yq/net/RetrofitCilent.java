/*
 * Builds the Retrofit ApiService with Gson conversion and RxJava2 call adapters, and caches it
 * until the base URL changes. Every request passes through an interceptor that adds the token
 * header from NetConfig.TOKEN when that token is non-empty.
 */
package com.renralia.yq.net;

import android.text.TextUtils;

import com.renralia.yq.BuildConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端
 */
public class RetrofitCilent {
    /**
     * 请求头里的登录凭证
     */
    public static final String HEADER_TOKEN = "token";

    private static ApiService mApiService;
    private static String mBaseUrl;

    /**
     * 服务地址：系统属性 yq.baseurl 可指定其他服务地址
     */
    public static String getBaseUrl() {
        // This is read on each getApiService call, so changing the property at runtime switches
        // servers on the next call.
        return System.getProperty("yq.baseurl", BuildConfig.BASEURL);
    }

    public static synchronized ApiService getApiService() {
        String baseUrl = getBaseUrl();
        // Rebuilds both the client and the service when the URL differs from the cached one; the
        // same URL reuses the existing instance.
        if (mApiService == null || !baseUrl.equals(mBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            // The token is read on every request, so login or logout takes effect
                            // without a rebuild; header() replaces any token header the call
                            // already carries.
                            if (!TextUtils.isEmpty(NetConfig.TOKEN)) {
                                builder.header(HEADER_TOKEN, NetConfig.TOKEN);
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
            mApiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            mBaseUrl = baseUrl;
        }
        return mApiService;
    }
}
