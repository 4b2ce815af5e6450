package com.baijiayun.hdjy.module_user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** Route navigation as the app does it, for the user module's tests. */
final class UserNav {
    private UserNav() {
    }

    /** Navigates the postcard from a plain host activity and returns the Intent it started. */
    static Intent route(Postcard postcard) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        postcard.navigation(host);
        TestBackend.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * ARouter keeps the Application of its first init, and so do its interceptors (both static, the
     * first test's): points both at this test's Application, as a fresh start of the app would.
     */
    static void useThisApp() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
            Field interceptors = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("interceptors");
            interceptors.setAccessible(true);
            for (Object interceptor : (List<?>) interceptors.get(null)) {
                ((IInterceptor) interceptor).init(app);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
}
