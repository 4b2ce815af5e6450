package com.baijiayun.hdjy.module_books;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.TestBackend;

import org.robolectric.Robolectric;

/** Route navigation as the app does it, for the books and library tests. */
public final class Nav {
    private Nav() {
    }

    /** Navigates the postcard from a plain host activity and returns the Intent it started. */
    public static Intent route(Postcard postcard) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        postcard.navigation(host);
        TestBackend.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * ARouter keeps the Application of its first init (statics outlive a test in the sandbox), so
     * navigation without a context would start from an earlier test's application: point it at
     * this test's one.
     */
    public static void routerOnThisApp() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Screens of other modules not in this build: a stand-in route so navigation to path starts an Intent. */
    public static void routeIfMissing(String path) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
        } catch (NoRouteFoundException e) {
            String group = path.split("/")[1];
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, null, -1, Integer.MIN_VALUE)));
        }
    }
}
