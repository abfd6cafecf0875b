/*
 * Builds two Retrofit clients against BASE_URL: one whose OkHttp client runs addAuth on every
 * request, and one without it. Both are rebuilt together when BASE_URL differs from the URL they
 * were built for, and that check runs under the instance lock on every getRetrofit call. Every
 * response is parsed with one shared Gson through GsonResponseBodyConverter, and calls are adapted
 * to RxJava 2 types.
 */
package com.zenlerel.novel.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenlerel.novel.util.AppConstants;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Owns the Retrofit of the book server. A changed BASE_URL builds a new one on the next getRetrofit().
 */
public class RxManager {
    /**
     * Public and mutable; a new value takes effect only on the next getRetrofit call, so services
     * already created keep the old base URL.
     */
    public static String BASE_URL = "http://127.0.0.1:8090/";

    private static RxManager sInstance;
    private final Gson gson = new Gson();
    private String mUrl;
    private Retrofit mRetrofit;
    private Retrofit mPlainRetrofit;

    /**
     * Lazily creates the single instance, taking the class lock only while the instance is still
     * null.
     */
    public static RxManager getInstance() {
        if (sInstance == null) {
            synchronized (RxManager.class) {
                if (sInstance == null) sInstance = new RxManager();
            }
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return getRetrofit(true);
    }

    /**
     * withAuth: the client appends the user's auth fields to every form body.
     */
    synchronized Retrofit getRetrofit(boolean withAuth) {
        if (!BASE_URL.equals(mUrl)) {
            mUrl = BASE_URL;
            mRetrofit = build(true);
            mPlainRetrofit = build(false);
        }
        return withAuth ? mRetrofit : mPlainRetrofit;
    }

    private Retrofit build(boolean withAuth) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (withAuth) client.addInterceptor(RxManager::addAuth);
        return new Retrofit.Builder()
                .baseUrl(mUrl)
                .client(client.build())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return new GsonResponseBodyConverter<>(gson, type);
                    }
                })
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Multipart bodies are left alone: their callers add the auth parts by hand.
     */
    private static Response addAuth(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String userId = AppConstants.getUserId();
        // Only form-encoded bodies are rewritten, and only while a user id is set; multipart
        // bodies, requests without a body and requests without a user go out unchanged.
        if (request.body() instanceof FormBody && !TextUtils.isEmpty(userId)) {
            FormBody body = (FormBody) request.body();
            // FormBody cannot be changed, so its fields are copied into a new builder; addEncoded
            // takes the names and values as already encoded, so they are not encoded a second
            // time.
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            String time;
            String accessToken;
            // The signature holds its own reading of the time, so both must come from the same second.
            do {
                time = AppConstants.getTime();
                accessToken = AppConstants.getMd5Key();
            } while (!time.equals(AppConstants.getTime()));
            builder.add("_access_token", accessToken).add("_time", time)
                    .add("_user_id", userId).add("_token", AppConstants.getUserKey());
            request = request.newBuilder().post(builder.build()).build();
        }
        return chain.proceed(request);
    }
}
