/*
 * Holds one process-wide HTTP stack: a lazily created singleton owns a single OkHttpClient and a
 * single Retrofit, each built on first use and reused afterwards. getService creates API proxies
 * from that Retrofit, whose base URL and client come from the application object, and
 * commonRequest runs a request observable on the IO scheduler and delivers its results to the
 * observer on the main thread.
 */
package com.baijiayun.basic.libwapper.http;

import android.content.Context;

import com.baijiayun.basic.BaseApplication;
import com.baijiayun.basic.libwapper.http.observer.BaseObserver;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求管理：Retrofit + OkHttp + RxJava，baseUrl 取自 BaseApplication
 */
public class HttpManager {

    private static final int TIME_OUT_SECONDS = 30;
    /**
     * 10 * 1024 * 1024 bytes, that is 10485760, for the on-disk response cache.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile HttpManager sInstance;

    private OkHttpClient mClient;
    private Retrofit mRetrofit;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 共用的 OkHttpClient，首次调用时创建，响应缓存放在应用缓存目录
     */
    public synchronized OkHttpClient getClient(Context context) {
        // Only the first call's context matters: with null it builds a client without a response
        // cache, and later contexts cannot add one.
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
            if (context != null) {
                builder.cache(new Cache(new java.io.File(context.getCacheDir(), "http"), CACHE_SIZE));
            }
            mClient = builder.build();
        }
        return mClient;
    }

    private synchronized Retrofit getRetrofit() {
        // The base URL is read once here, so changes to it after the first Retrofit build are not
        // seen.
        if (mRetrofit == null) {
            BaseApplication app = BaseApplication.getInstance();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(app.getBaseUrl())
                    .client(getClient(app))
                    .addConverterFactory(new ResultConverterFactory(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    public <T> T getService(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * 发起请求：先回调 onPreRequest，io线程请求，主线程回调结果
     */
    public <T> void commonRequest(Observable<T> observable, BaseObserver<T> observer) {
        // onPreRequest runs synchronously on the caller's thread, before subscription starts the
        // request.
        observer.onPreRequest();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
