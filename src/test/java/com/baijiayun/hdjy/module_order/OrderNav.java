package com.baijiayun.hdjy.module_order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.baijiayun.hdjy.TestBackend;

import org.robolectric.Robolectric;

/** Route navigation from a plain host activity, and finding views by their text. */
final class OrderNav {
    private OrderNav() {
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Navigates the postcard from host and returns the Intent it started (null if none within 5 s). */
    static Intent route(Activity host, Postcard postcard) {
        postcard.navigation(host);
        TestBackend.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The first shown TextView under root whose text is text, else null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root.isShown() && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static java.util.List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Posts a form to the backend stand-in as the logged-in user (to undo what a test changed). */
    static void post(String path, String form) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(TestBackend.start().baseUrl() + path)
                .header("zywxtoken", "zywx" + com.nj.baijiayun.module_common.helper.AppUserInfoHelper.getInstance().getUserInfo().getUserToken())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form))
                .build();
        try {
            new okhttp3.OkHttpClient().newCall(request).execute().close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static long count(java.util.List<String> requests, String prefix) {
        return requests.stream().filter(r -> r.startsWith(prefix)).count();
    }
}
