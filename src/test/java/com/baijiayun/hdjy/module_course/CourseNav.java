package com.baijiayun.hdjy.module_course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.hdjy.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Route navigation as the app does it, and the screens it opened, for the course tests. */
final class CourseNav {
    private CourseNav() {
    }

    /** Navigates the postcard from a plain host activity and returns the Intent it started. */
    static Intent route(Postcard postcard) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        postcard.navigation(host);
        TestBackend.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Screens of other modules not in this build: a stand-in route so navigation to path starts an Intent. */
    static void routeIfMissing(String path) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
        } catch (NoRouteFoundException e) {
            String group = path.split("/")[1];
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, null, -1, Integer.MIN_VALUE)));
        }
    }

    /** The next screen started without an activity (ARouter's application-context navigation), or null. */
    static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Starts the backend and points the download manager at it (the screens read downloaded
     * lessons). ARouter keeps the Application of its first init (statics outlive a test), so it is
     * pointed at this test's one, as a fresh start of the app would.
     */
    static BackendServer start() {
        BackendServer server = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        DownloadManager.init(app, app.getExternalFilesDir("video") + File.separator, server.baseUrl());
        return server;
    }

    /** Forgets the download singletons (they hold the test's application) and the user. */
    static void reset() {
        clear(DownloadManager.class, "videoDownloadManager");
        clear(com.baijiayun.download.DownloadManager.class, "instance");
        TestBackend.logout();
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of every shown TextView under root, scrolled out of sight or not, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.isShown()) {
            if (root instanceof TextView && ((TextView) root).length() > 0) {
                out.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
