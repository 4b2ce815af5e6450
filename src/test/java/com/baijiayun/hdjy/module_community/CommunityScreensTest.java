/*
 * Robolectric tests cover the community screens: home, all groups, a group's page with its
 * members, the early join tap, and my groups. `@Before` starts the backend and logs in for every
 * test, and the `server` field holds the request log that the checks read. The `start`, `started`
 * and `confirm` helpers build a screen, capture the next screen it launches, and answer the leave
 * dialog. Leaving a group always goes through `confirm`, and a joined state that a test changes is
 * joined back before the test ends, so the next test finds the seeded memberships.
 */
package com.baijiayun.hdjy.module_community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_community.activity.CommunityMainActivity;
import com.baijiayun.hdjy.module_community.activity.GroupInfoActivity;
import com.baijiayun.hdjy.module_community.activity.GroupListActivity;
import com.baijiayun.hdjy.module_community.activity.GroupTopicActivity;
import com.baijiayun.hdjy.module_community.activity.MyGroupListActivity;
import com.baijiayun.hdjy.module_community.activity.TopicDetailActivity;
import com.baijiayun.hdjy.module_community.activity.TopicPublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {
    /**
     * Reassigned in `login` before each test, so it always points at that test's backend.
     */
    private BackendServer server;

    @Before
    public void login() {
        server = TestBackend.start();
        TestBackend.login();
    }

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /**
     * `setup` takes the activity through create, start and resume, and makes it visible.
     */
    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits for the start, then consumes it, so two calls return two different launches.
     */
    private static Intent started(Activity a) {
        TestBackend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Every screen here uses the same list id, so one lookup serves them all.
     */
    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Taps "confirm" on the confirm dialog (the loading dialogs have no such button). */
    private void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the end of the list, so the most recently shown matching dialog is the one
        // tapped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View positive = shown.get(i).findViewById(R.id.tv_md_positive);
            // Dismissed dialogs stay in the list, so `isShowing` skips any leave dialog already
            // answered.
            if (positive != null && shown.get(i).isShowing()) {
                positive.performClick();
                return;
            }
        }
        // Fails loudly, so a missing prompt cannot pass unnoticed.
        throw new AssertionError("no confirm dialog");
    }

    /** The join button of a row, once the rows are laid out again. */
    private static TextView joinOf(Activity a, int row) {
        // Idling lets the rebind after a join or leave run first. Otherwise the holder could be
        // stale or missing, and the text would show the old state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return rows(a).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_join);
    }

    @Test
    public void homeShowsHotGroupsAndTopicsAndOpensTopicGroupAndPublish() {
        // Navigating from a host activity and building the home from the captured intent tests the
        // real `/community/main` route.
        Activity host = Screens.host();
        ARouter.getInstance().build("/community/main").navigation(host);
        CommunityMainActivity home = start(CommunityMainActivity.class, started(host));
        TestBackend.idleUntil(() -> Screens.textsAfterLayout(home).contains("数学解题交流"));
        List<String> texts = Screens.textsAfterLayout(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("热门小组", "语文学习小组", "数学解题交流", "大家寒假都在读什么书？我在读《城南旧事》。")));
        RecyclerView hot = home.findViewById(R.id.recyclerView);
        // Four topic rows plus one leading item, which is why the first topic below is child 1.
        assertEquals(1 + 4, hot.getAdapter().getItemCount());
        assertTrue(server.requests().contains("GET api/app/discuss/getQuestion/type=2/group_id=0 page=1"));

        // Child 1 is the first topic, and it opens topic 1.
        hot.getChildAt(1).performClick();
        Intent topic = started(home);
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("extra_topic_id", 0));
        ((RecyclerView) home.findViewById(R.id.rv_hot_group)).getChildAt(1).performClick();
        assertEquals(GroupTopicActivity.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.tv_more_group).performClick();
        assertEquals(GroupListActivity.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.iv_edit).performClick();
        Intent publish = started(home);
        assertEquals(TopicPublishActivity.class.getName(), publish.getComponent().getClassName());
        // The publish screen built from the captured intent must show its title.
        assertTrue(Screens.textsAfterLayout(start(TopicPublishActivity.class, publish)).contains("发布话题"));
    }

    @Test
    public void allGroupsJoinAndLeaveAfterConfirmThenOpenAGroupWithItsTopicsAndMembers() {
        GroupListActivity groups = start(GroupListActivity.class, new Intent());
        // Waits until all three seeded groups are listed.
        TestBackend.idleUntil(() -> rows(groups).getAdapter().getItemCount() == 3);
        assertEquals("加入", joinOf(groups, 2).getText().toString());
        // Row 2 is group 3, which the seeded user has not joined, so it is joined without a
        // prompt.
        joinOf(groups, 2).performClick();
        assertEquals("已加入", joinOf(groups, 2).getText().toString());
        // Joining sends states=1; leaving sends states=0 for the same group.
        assertTrue(server.requests().toString(), server.requests().contains("POST api/app/discuss/userGroup group_id=3&states=1"));
        // the group's page shows the server's member count (now 2), not the row's
        rows(groups).getChildAt(2).performClick();
        GroupTopicActivity joined = start(GroupTopicActivity.class, started(groups));
        // The member count is read only after the group's own detail request has gone out.
        TestBackend.idleUntil(() -> server.requests().contains("GET api/app/discuss/group/group_id=3"));
        assertEquals("2", ((TextView) joined.findViewById(R.id.tv_people_count)).getText().toString());
        // Tapping a joined row does not leave at once: it asks first, and `confirm` answers.
        joinOf(groups, 2).performClick();
        confirm();
        assertEquals("加入", joinOf(groups, 2).getText().toString());
        assertTrue(server.requests().contains("POST api/app/discuss/userGroup group_id=3&states=0"));

        // Row 0 is group 1, which the seeded user belongs to.
        rows(groups).getChildAt(0).performClick();
        GroupTopicActivity group = start(GroupTopicActivity.class, started(groups));
        TestBackend.idleUntil(() -> server.requests().contains("GET api/app/discuss/getQuestion/type=2/group_id=1 page=1")
                && Screens.textsAfterLayout(group).contains("每周五晚分享读书笔记"));
        List<String> texts = Screens.textsAfterLayout(group);
        assertTrue(texts.toString(), texts.containsAll(List.of("语文学习小组", "已加入", "大家寒假都在读什么书？我在读《城南旧事》。")));
        assertEquals("2", ((TextView) group.findViewById(R.id.tv_people_count)).getText().toString());

        TopBarView bar = group.findViewById(R.id.top_bar_view);
        ((ViewGroup) bar.getRightTextView().getParent()).getChildAt(1).performClick();
        GroupInfoActivity members = start(GroupInfoActivity.class, started(group));
        // Group 1 has two members, matching the "2" shown on its page.
        assertEquals(2, rows(members).getAdapter().getItemCount());
        assertEquals("语文学习小组", ((TopBarView) members.findViewById(R.id.top_bar_view)).getCenterTextView().getText().toString());
    }

    /** Join tapped before the group's detail has arrived acts on the opened group: a member is asked to leave. */
    @Test
    public void joinTappedBeforeTheDetailArrivesAsksToLeaveTheOpenedGroup() {
        GroupListActivity groups = start(GroupListActivity.class, new Intent());
        TestBackend.idleUntil(() -> rows(groups).getAdapter().getItemCount() == 3);
        rows(groups).getChildAt(0).performClick();
        // only created: the detail's answer still waits on the main looper
        GroupTopicActivity group = Robolectric.buildActivity(GroupTopicActivity.class, started(groups)).create().get();
        // Group 1 is a member's group, so even before the detail arrives the tap must show the
        // leave dialog rather than join.
        group.findViewById(R.id.tv_join).performClick();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_md_positive) != null));
    }

    @Test
    public void myGroupsLeaveByGroupIdAndDropTheRow() {
        MyGroupListActivity mine = start(MyGroupListActivity.class, new Intent());
        // The seeded user belongs to two groups.
        TestBackend.idleUntil(() -> rows(mine).getAdapter().getItemCount() == 2);
        assertTrue(Screens.textsAfterLayout(mine).containsAll(List.of("我的小组", "语文学习小组", "数学解题交流")));
        // Row 1 is group 2, as the request below confirms.
        joinOf(mine, 1).performClick();
        confirm();
        // The row is dropped from the list after the leave succeeds.
        TestBackend.idleUntil(() -> rows(mine).getAdapter().getItemCount() == 1);
        assertTrue(server.requests().contains("POST api/app/discuss/userGroup group_id=2&states=0"));

        // join again (seed state) from the group's page
        GroupListActivity groups = start(GroupListActivity.class, new Intent());
        TestBackend.idleUntil(() -> rows(groups).getAdapter().getItemCount() == 3);
        // Row 1 of the full list is group 2, so joining it restores the seeded membership for the
        // other tests.
        joinOf(groups, 1).performClick();
        assertEquals("已加入", joinOf(groups, 1).getText().toString());
    }
}
