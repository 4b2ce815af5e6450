/*
 * A Robolectric test opens "my community" by route as a logged-in user and checks its two pages:
 * collected topics and topics taken part in. It opens a collected topic for a result and then
 * delivers RESULT_OK. The screen must reload, and its first request must be for the collected
 * list. `tearDown` logs out after each test.
 */
package com.baijiayun.hdjy.module_community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_community.activity.MyCommunityActivity;
import com.baijiayun.hdjy.module_community.activity.TopicDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyCommunityActivityTest {

    /**
     * Keeps the login from reaching other tests.
     */
    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /** The topic list of page index of the view pager. */
    private static RecyclerView page(MyCommunityActivity a, int index) {
        // Pages are taken from the fragment manager by index. A page's view is null until the
        // fragment has been created, so this returns null and callers check before using the
        // adapter.
        View page = a.getSupportFragmentManager().getFragments().get(index).getView();
        return page == null ? null : page.findViewById(R.id.recyclerView);
    }

    @Test
    public void showsCollectedAndTakenPartTopicsOnceAndReloadsWhenADetailChanged() {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        MyCommunityActivity a = Robolectric.buildActivity(MyCommunityActivity.class,
                Screens.route(ARouter.getInstance().build("/community/mycommunity"))).setup().get();
        // Both pages load separately, so the wait needs each one to have a view and rows.
        TestBackend.idleUntil(() -> page(a, 0) != null && page(a, 0).getAdapter().getItemCount() > 0
                && page(a, 1) != null && page(a, 1).getAdapter().getItemCount() > 0);
        // each page handed over once: two collected topics, two taken part in
        assertEquals(2, page(a, 0).getAdapter().getItemCount());
        assertEquals(2, page(a, 1).getAdapter().getItemCount());

        page(a, 0).getChildAt(0).performClick();
        // The detail is started for a result, which is what lets a change made there be sent back.
        ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TopicDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The first collected row is topic 3.
        assertEquals(3, detail.intent.getIntExtra("extra_topic_id", 0));

        // Clearing the log means the first request afterwards is the reload, not the initial load.
        server.clearRequests();
        // RESULT_OK is what `TopicDetailActivity` sets after a like or collect, and it is the
        // signal to reload.
        shadowOf(a).receiveResult(detail.intent, Activity.RESULT_OK, null);
        TestBackend.idleUntil(() -> !server.requests().isEmpty());
        assertTrue(server.requests().toString(), server.requests().get(0).startsWith("GET api/app/discuss/myCollect"));
    }
}
