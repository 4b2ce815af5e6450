/*
 * Lazily builds and then reuses one OkHttpClient for all file downloads, with basic request
 * logging only in develop mode and timeouts of 10 s to connect, 30 s to read and 10 s to write.
 */
package com.baijiayun.download;

import com.baijiahulian.common.networkv2.HttpLoggingInterceptor;
import com.baijiayun.BJYPlayerSDK;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 下载http client
 */
public class DownloadHttpClient {

    private static OkHttpClient client;

    /**
     * synchronized so concurrent first calls cannot build two clients; since the client is built
     * once, the develop-mode flag at first use fixes the log level for good.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(null);
            if (BJYPlayerSDK.IS_DEVELOP_MODE) {
                logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            } else {
                logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            client = new OkHttpClient.Builder()
                    .addInterceptor(logInterceptor)
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
