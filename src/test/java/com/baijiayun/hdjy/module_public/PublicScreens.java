package com.baijiayun.hdjy.module_public;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** Starting this module's screens as the app does, and reading what the backend saw. */
final class PublicScreens {
    private PublicScreens() {
    }

    /** The Intent that ARouter starts for this postcard from a screen of the app. */
    static Intent routed(Postcard postcard) {
        TestBackend.start().clearRequests();
        return Screens.route(postcard);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        TestBackend.start().clearRequests();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view of row i of a list on screen (laid out first if needed). */
    static android.view.View row(Activity a, int listId, int i) {
        android.support.v7.widget.RecyclerView list = a.findViewById(listId);
        if (list.findViewHolderForAdapterPosition(i) == null) {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static int rows(Activity a, int listId) {
        android.support.v7.widget.RecyclerView list = a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Runs the looper until the backend has seen a request starting with "METHOD path". */
    static String awaitRequest(String prefix) {
        BackendServer server = TestBackend.start();
        TestBackend.idleUntil(() -> find(server, prefix) != null);
        return find(server, prefix);
    }

    private static String find(BackendServer server, String prefix) {
        for (String r : server.requests()) {
            if (r.startsWith(prefix)) {
                return r;
            }
        }
        return null;
    }
}
