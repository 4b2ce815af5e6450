/*
 * Builds one shared Retrofit client and hands out API service instances plus a common way to run
 * their Rx calls. The first getInstance call builds an OkHttp client with fixed timeouts and the
 * request interceptor, then a Retrofit bound to the application's base url with the basic result
 * converter and the RxJava2 call adapter. getService turns an API interface into a cached
 * implementation. commonRequest runs the resulting Observable and delivers its events to a
 * BJYNetObserver.
 */
package com.nj.baijiayun.module_common.http;

import com.baijiayun.basic.BaseApplication;
import com.baijiayun.basic.libwapper.http.ResultConverterFactory;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求管理：Retrofit 单例，地址取自 BaseApplication.getBaseUrl()，
 * 请求头由 RequestInterceptor 添加，返回 status 不是 200 时按 ApiException 交给 onFail
 */
public class HttpManager {

    private static volatile HttpManager sInstance;

    /**
     * Built once in the constructor. The base url is read only at that moment, so a later change
     * to BaseApplication's url is not seen by this client.
     */
    private final Retrofit mRetrofit;
    /**
     * Service implementations keyed by their interface class, so repeated getService calls for one
     * interface return the cached object.
     */
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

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

    private HttpManager() {
        // Connect gives up after 15 seconds; reads and writes each get 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor())
                .build();
        String baseUrl = BaseApplication.getInstance().getBaseUrl();
        // Retrofit needs the base url to end with '/'
        if (!baseUrl.endsWith("/")) {
            // For example, a base url ending in "api" becomes "api/", so relative paths in the
            // service interfaces resolve under it instead of replacing its last segment.
            baseUrl = baseUrl + "/";
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new ResultConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * One instance per service interface.
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        // On a miss Retrofit builds the implementation, which is then stored for the next call.
        Object instance = mServices.get(service);
        if (instance == null) {
            instance = mRetrofit.create(service);
            mServices.put(service, instance);
        }
        return (T) instance;
    }

    /**
     * onPreRequest runs at once on the calling thread; the request runs on an io thread and the
     * observer gets its callbacks on the main thread.
     */
    public <T> void commonRequest(Observable<T> observable, BJYNetObserver<T> observer) {
        observer.onPreRequest();
        // subscribeOn moves the network work to the io pool, and observeOn switches every later
        // callback to the main thread, so the observer may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
