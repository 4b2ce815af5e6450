/*
 * Application start-up. onCreate initialises user info, deep-link handling from the scheme and
 * host resources, the ARouter route table and the course download manager, in that order. The
 * download manager gets its folder and service address once, in onCreate, and the address comes
 * from getBaseUrl.
 */
package com.baijiayun.hdjy;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.BaseApplication;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.baijiayun.common_down.DownloadManager;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.helper.URLJumpHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * 应用入口：初始化用户信息、深链接和路由
 */
public class App extends BaseApplication {
    /**
     * 设置：接口地址存在 SharedPreferences "app_setting" 的 "base_url" 下，默认取 R.string.base_url（本机）
     */
    public static final String SETTING_FILE = "app_setting";
    public static final String KEY_BASE_URL = "base_url";

    /**
     * 编译期生成的路由表（arouter-compiler，模块名 app）和 arouter-api 自带的服务
     */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        AppUserInfoHelper.init();
        URLJumpHelper.init(getString(R.string.deep_link_scheme), getString(R.string.deep_link_host));
        initRouter();
        initDownload();
    }

    /**
     * 课程视频下载：文件存到外部存储的 video 目录（以 "/" 结尾），播放服务与接口同一地址
     */
    private void initDownload() {
        // getExternalFilesDir returns null when external storage is unavailable, so the app's
        // internal files directory is used instead.
        File videoDir = getExternalFilesDir("video");
        if (videoDir == null) {
            videoDir = new File(getFilesDir(), "video");
        }
        // File.separator is appended because the folder must end with a separator.
        DownloadManager.init(this, videoDir.getAbsolutePath() + File.separator, getBaseUrl());
    }

    @Override
    public String getBaseUrl() {
        return SharedPrefsUtil.getValue(this, SETTING_FILE, KEY_BASE_URL, getString(R.string.base_url));
    }

    /**
     * 路由表在编译期生成，这里登记到 ARouter 的缓存中，不再依赖运行时扫描 dex
     */
    private void initRouter() {
        // Every cache write, including the current version name and code, is committed before
        // ARouter.init at the end, which reads this cache.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences.Editor editor = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit();
            Set<String> routes = new HashSet<>();
            for (String name : ROUTE_CLASSES) {
                // 没有拦截器（或服务）的构建不生成对应的表
                try {
                    Class.forName(name);
                    routes.add(name);
                } catch (ClassNotFoundException e) {
                    Logger.d("no route table " + name);
                }
            }
            editor.putStringSet("ROUTER_MAP", routes);
            editor.putString("LAST_VERSION_NAME", info.versionName);
            editor.putInt("LAST_VERSION_CODE", info.versionCode);
            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package always exists, so this only wraps the checked exception and
            // stops start-up.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
