/*
 * Drives the notice screen under Robolectric against the test backend: a signed-in user routes to
 * it through ARouter, the test waits until the rows load, then checks each row's icon, text and
 * full width. Tapping the first row must start MessageNotifyActivity with type 2. That page
 * fetches page 1 of that classify and posts a bus message. Pausing and resuming the notice screen
 * then swaps the first icon to its read form. tearDown drops the bus subscription and signs out so
 * neither outlives the test.
 */
package com.baijiayun.hdjy.module_public;

import static com.baijiayun.hdjy.module_public.PublicScreens.awaitRequest;
import static com.baijiayun.hdjy.module_public.PublicScreens.row;
import static com.baijiayun.hdjy.module_public.PublicScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_public.activity.MessageNotifyActivity;
import com.baijiayun.hdjy.module_public.activity.NoticeActivity;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @After
    public void tearDown() {
        // Removes the lambda registered under this object, so a later post cannot append to this
        // test's list.
        RxBus.getInstanceBus().unSubscribe(this);
        // Signs out so the next test starts with no user.
        TestBackend.logout();
    }

    /**
     * Compares rows by the resource id the row image's drawable was created from, read through
     * Robolectric's shadow, rather than by pixels; row lays the list out first when the holder is
     * missing.
     */
    private static int icon(NoticeActivity notice, int i) {
        return shadowOf(((ImageView) row(notice, R.id.recyclerView, i).findViewById(R.id.notice_img)).getDrawable())
                .getCreatedFromResId();
    }

    /**
     * Reads the visible text of one row; row index 0 is the top of the list.
     */
    private static String content(NoticeActivity notice, int i) {
        return ((TextView) row(notice, R.id.recyclerView, i).findViewById(R.id.notice_content_txt)).getText().toString();
    }

    @Test
    public void noticeRowsShowTheNewestMessagesAndReadingACategoryClearsItsMark() {
        TestBackend.login("13800000051", "111111");
        List<Integer> bus = new ArrayList<>();
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, m -> bus.add(m.getMessageType()));
        Intent route = PublicScreens.routed(ARouter.getInstance().build("/public/notice"));
        // routed already cleared the log, but it is cleared again so that only requests made by
        // this activity's setup and clicks are kept.
        TestBackend.start().clearRequests();
        ActivityController<NoticeActivity> controller = Robolectric.buildActivity(NoticeActivity.class, route).setup();
        NoticeActivity notice = controller.get();
        // Waiting on the first row's text also guarantees that the list has loaded, so the icon
        // and row reads below find view holders.
        TestBackend.idleUntil(() -> content(notice, 0).contains("今晚19:00开课"));
        assertEquals(R.drawable.public_course_notice_unread, icon(notice, 0));
        assertEquals("欢迎来到学习中心，完善资料可获得专属课程推荐。", content(notice, 1));
        assertEquals(R.drawable.public_order_notice, icon(notice, 2));
        assertTrue(Screens.fullWidth(row(notice, R.id.recyclerView, 0)));

        row(notice, R.id.recyclerView, 0).performClick();
        Intent open = shadowOf(notice).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("type", 0));
        MessageNotifyActivity messages = PublicScreens.open(MessageNotifyActivity.class, open);
        TestBackend.idleUntil(() -> rows(messages, R.id.recyclerView) == 3);
        assertTrue(Screens.fullWidth(row(messages, R.id.recyclerView, 0)));
        assertEquals("课堂消息", ((com.baijiayun.basic.widget.TopBarView) messages.findViewById(R.id.topbarview))
                .getCenterTextView().getText().toString());
        // The message page must have posted a bus message of type 3302 by now.
        assertTrue(bus.contains(3302));
        assertTrue(awaitRequest("GET api/app/message/getMessage/message_classify=2").contains("page=1"));

        // Pausing then resuming runs onResume again, which reloads the rows; the wait ends when
        // the first icon shows the read drawable.
        controller.pause().resume();
        TestBackend.idleUntil(() -> icon(notice, 0) == R.drawable.public_course_notice);
    }
}
