package com.nj.baijiayun.module_exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.baijiayun.hdjy.TestBackend;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** Route navigation as the app does it, and taps on what the screen shows, for the exam and class tests. */
public final class ExamNav {
    private ExamNav() {
    }

    /**
     * Navigates the postcard from a plain host activity and returns the Intent it started. ARouter
     * and its interceptors keep the Application of their first init (statics outlive a test), so
     * they are pointed at this test's one first, as a fresh start of the app would.
     */
    public static Intent route(Postcard postcard) {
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
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        postcard.navigation(host);
        TestBackend.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The next Intent started from the application (routes navigated without a context), waiting for it. */
    public static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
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

    /** The shown view whose text is exactly text, or null. */
    public static TextView find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with that text (or its clickable parent). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** Lets the main looper run for a moment (posted work, layout). */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        TestBackend.idleUntil(() -> System.currentTimeMillis() > end);
    }
}
