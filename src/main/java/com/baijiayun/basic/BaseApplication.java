/*
 * Keeps the running application object in a static field that is set during onCreate, so code
 * without a Context can reach it, and makes each subclass supply the server base URL.
 */
package com.baijiayun.basic;

import android.app.Application;

/**
 * 应用基类：保存全局实例；具体的应用类继承它并给出接口的 baseUrl
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * 接口地址，以 "/" 结尾，例如 http://127.0.0.1:8080/
     */
    public abstract String getBaseUrl();
}
