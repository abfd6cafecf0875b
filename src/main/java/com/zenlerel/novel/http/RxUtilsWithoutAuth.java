/*
 * Hands out BookApi services built on RxManager's plain Retrofit, so their form bodies go out
 * without the appended auth fields.
 */
package com.zenlerel.novel.http;

/**
 * Like RxUtils, but on a Retrofit without the auth interceptor: its callers send the auth fields themselves.
 */
public class RxUtilsWithoutAuth {

    private static RxUtilsWithoutAuth sInstance;

    public static RxUtilsWithoutAuth getsInstance() {
        if (sInstance == null) {
            synchronized (RxUtilsWithoutAuth.class) {
                if (sInstance == null) sInstance = new RxUtilsWithoutAuth();
            }
        }
        return sInstance;
    }

    public BookApi createService() {
        // Creates a new service on each call, on whichever Retrofit matches the current BASE_URL.
        return RxManager.getInstance().getRetrofit(false).create(BookApi.class);
    }
}
