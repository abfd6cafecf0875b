package com.zenlerel.novel.http;

/**
 * Like RxUtils, but on a Retrofit without the auth interceptor: its callers send the auth fields themselves.
 */
public class RxUtils1 {

    private static RxUtils1 sInstance;

    public static RxUtils1 getsInstance() {
        if (sInstance == null) {
            synchronized (RxUtils1.class) {
                if (sInstance == null) sInstance = new RxUtils1();
            }
        }
        return sInstance;
    }

    public BookApi createService() {
        return RxManager.getInstance().getRetrofit(false).create(BookApi.class);
    }
}
