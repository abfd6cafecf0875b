/*
 * Keeps one shared holder of the Retrofit instance that creates BookApi, and moves Single requests
 * onto the io scheduler with results delivered on the Android main thread.
 */
package com.zenlerel.novel.http;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class RxUtils {

    private static RxUtils sInstance;
    private Retrofit mRetrofit;

    public RxUtils() {
        this.mRetrofit = RxManager.getInstance().getRetrofit();
    }


    /**
     * The first caller creates the instance under a class lock, and the Retrofit it fetches from
     * RxManager at that moment is kept for all later createService calls.
     */
    public static RxUtils getsInstance() {
        if (sInstance == null) {
            synchronized (RxUtils.class) {
                if (sInstance == null) sInstance = new RxUtils();
            }
        }
        return sInstance;
    }

    /**
     * 具体的请求,调用请求方式
     */
    public BookApi createService() {
        return mRetrofit.create(BookApi.class);
    }

    /**
     * 在io线程订阅,在主线程接收结果
     *
     * @param single
     * @param <T>
     * @return 切换线程后的请求
     */
    public static <T> SingleSource<T> toSimpleSingle(Single<T> single) {
        // Emissions are observed on the main thread, so callers can touch views directly in their
        // callbacks.
        return single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
