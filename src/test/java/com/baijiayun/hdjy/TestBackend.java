package com.baijiayun.hdjy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.viewbind.BindManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** One backend stand-in on loopback for all tests (HttpManager keeps the first base URL it reads). */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Requests run on the thread that subscribes (the main thread here), so settle() sees every answer.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SharedPrefsUtil.putValue(App.getInstance(), App.SETTING_FILE, App.KEY_BASE_URL, server.baseUrl());
        routerOnThisApp();
        return server;
    }

    /**
     * ARouter keeps the Application of its first init (statics outlive a test in the sandbox), so navigation
     * without a context would start from an earlier test's application: point it at this test's one. Its
     * interceptors keep theirs too (weakly, so it may be gone): once their first init is done, init them again
     * with this one, as a fresh start of the app would.
     */
    private static void routerOnThisApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, App.getInstance());
            Method waitForInit = InterceptorServiceImpl.class.getDeclaredMethod("checkInterceptorsInitStatus");
            waitForInit.setAccessible(true);
            waitForInit.invoke(null);
            Field interceptors = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("interceptors");
            interceptors.setAccessible(true);
            for (Object interceptor : (List<?>) interceptors.get(null)) {
                ((IInterceptor) interceptor).init(App.getInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the backend and points the download code at it (App.onCreate used the default address). */
    public static BackendServer startWithDownloads() {
        BackendServer started = start();
        Application app = App.getInstance();
        DownloadManager.init(app, app.getExternalFilesDir("video") + File.separator, started.baseUrl());
        // FileProvider keeps the folders of the first test that opened a file; each test has folders of its own
        setStatic(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        return started;
    }

    /** Forgets the download singletons (they hold the test's application), the views bound to downloads and the user. */
    public static void forgetDownloadsAndLogout() {
        clearStatic(DownloadManager.class, "videoDownloadManager");
        clearStatic(com.baijiayun.download.DownloadManager.class, "instance");
        BindManager.getAliveTracker().clear();
        logout();
    }

    private static void clearStatic(Class<?> type, String field) {
        setStatic(type, field, null);
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the backend recorded "METHOD path" with (at least) these parameters, given as k, v, k, v... */
    public static boolean sent(BackendServer server, String request, String... params) {
        for (BackendServer.Recorded r : server.requestLog()) {
            if (!request.equals(r.method() + " " + r.path())) {
                continue;
            }
            boolean all = true;
            for (int i = 0; i < params.length; i += 2) {
                all &= params[i + 1].equals(r.params().get(params[i]));
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** The bytes the backend serves at url (a file it keeps). */
    public static byte[] fetch(String url) throws IOException {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** The value of param in the last request "METHOD path" that the backend recorded, or null. */
    public static String lastSent(BackendServer server, String request, String param) {
        String value = null;
        for (BackendServer.Recorded r : server.requestLog()) {
            if (request.equals(r.method() + " " + r.path())) {
                value = r.params().get(param);
            }
        }
        return value;
    }

    /** Logs in at the backend (api/app/login) and stores the user as the app does after a login. */
    public static UserLoginBean login(String phone, String password) {
        Request request = new Request.Builder().url(start().baseUrl() + "api/app/login")
                .post(new FormBody.Builder().add("mobile", phone).add("user_pass", password).add("device_type", "4").build())
                .build();
        try {
            JsonObject data = JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string())
                    .getAsJsonObject().getAsJsonObject("data");
            UserLoginBean user = new UserLoginBean();
            user.setUid(data.get("user_id").getAsString());
            user.setUserToken(data.get("remember_token").getAsString());
            user.setUserPhone(phone);
            user.setUserNiceName(data.get("user_nickname").getAsString());
            user.setGradeId(data.get("grade_id").getAsInt());
            user.setGradeName(data.get("grade_name").getAsString());
            user.setVip(data.get("is_vip").getAsInt() == 1);
            AppUserInfoHelper.getInstance().saveLoginInfo(user);
            return user;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed's user 1 (13800000001 / 123456, grade 7, not VIP). */
    public static UserLoginBean login() {
        return login("13800000001", "123456");
    }

    /** Clears the stored user (static state outlives a test). */
    public static void logout() {
        AppUserInfoHelper.getInstance().clearAllInfo();
    }

    /** Runs action with no connection: every request it makes fails at once, as an unreachable server's would. */
    public static void offline(Runnable action) {
        RxJavaPlugins.setOnObservableAssembly(source -> new Observable<Object>() {
            @Override
            protected void subscribeActual(Observer<? super Object> observer) {
                observer.onSubscribe(Disposables.empty());
                observer.onError(new ConnectException("offline"));
            }
        });
        try {
            action.run();
        } finally {
            RxJavaPlugins.setOnObservableAssembly(null);
        }
    }

    /** Runs what the main looper has to do now, including answers to the requests it made. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for 300 ms of real time, so work that passes other threads (ARouter's interceptors) ends too. */
    public static void settleWithOtherThreads() {
        long end = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until done holds (for work on other threads), at most 5 s. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
