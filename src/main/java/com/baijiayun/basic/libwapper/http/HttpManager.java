package com.baijiayun.basic.libwapper.http;

import android.content.Context;

import com.baijiayun.basic.BaseApplication;
import com.baijiayun.basic.libwapper.http.exception.MyGsonResponseBodyConverter;
import com.baijiayun.basic.libwapper.http.observer.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：Retrofit + OkHttp + RxJava，baseUrl 取自 BaseApplication
 */
public class HttpManager {

    private static final int TIME_OUT_SECONDS = 30;
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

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
        observer.onPreRequest();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 响应按 status 检查(非200抛 ApiException)后用Gson解析，请求体用Gson序列化
     */
    private static class ResultConverterFactory extends Converter.Factory {
        private final Gson gson;
        private final GsonConverterFactory delegate;

        ResultConverterFactory(Gson gson) {
            this.gson = gson;
            this.delegate = GsonConverterFactory.create(gson);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
