/*
 * Tests the homework list of one course, opened through its route as a chapter's homework button
 * would open it. The status extra chooses the starting tab, and each tab loads its page from the
 * list endpoint with its own status. Posting SubmitWorkSuccessEvent on RxBus must make the list
 * reload, which is seen both in the requests sent and, in the second test, in the not-handed-in
 * tab emptying once the server holds the submission.
 */
package com.nj.baijiayun.module_clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.nj.baijiayun.module_clazz.activity.ClazzWorkInfoActivity;
import com.nj.baijiayun.module_clazz.activity.WorkListActivity;
import com.nj.baijiayun.module_clazz.event.SubmitWorkSuccessEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class WorkListActivityTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    @Test
    public void listsHomeworkByStatusAndOpensItsDetail() {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        // the chapter's homework button of an older course: status 3 opens the 已完成 tab
        WorkListActivity work = Robolectric.buildActivity(WorkListActivity.class, Screens.route(ARouter.getInstance()
                .build("/clazz/worklist").withString("courseId", "11").withString("period", "").withString("title", "x")
                .withInt("status", 3))).setup().get();
        TestBackend.idleUntil(() -> Screens.texts(work).contains("数轴与绝对值"));
        // Status 3 from the route selects pager item 2.
        assertEquals(2, ((ViewPager) work.findViewById(com.nj.baijiayun.module_common.R.id.vp)).getCurrentItem());
        List<String> texts = Screens.texts(work);
        assertTrue(texts.toString(), texts.containsAll(List.of("我的作业", "未提交", "已关闭", "数轴与绝对值", "第2讲 数轴", "92", "分")));
        // The first load sends the chosen status and page 1.
        assertTrue(TestBackend.sent(server, "POST api/app/homework/list/11", "status", "3", "page", "1"));

        Screens.tap(work.getWindow().getDecorView(), "数轴与绝对值");
        Intent detail = shadowOf(work).getNextStartedActivity();
        assertEquals(ClazzWorkInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("type", 0));
        // The row passes its homework's type and id, 3 and 24 here, which the detail screen reads
        // as ints.
        assertEquals(24, detail.getIntExtra("homeWorkId", 0));

        // a handed-in homework reloads the 未提交 and 待批改 lists
        ((ViewPager) work.findViewById(com.nj.baijiayun.module_common.R.id.vp)).setCurrentItem(0, false);
        TestBackend.idleUntil(() -> Screens.texts(work).contains("整式加减练习"));
        // Requests from the first loads are dropped so only the reload after the event can match.
        server.clearRequests();
        RxBus.getInstanceBus().post(new SubmitWorkSuccessEvent());
        // The reload asks again for status 1 from page 1.
        TestBackend.idleUntil(() -> TestBackend.sent(server, "POST api/app/homework/list/11", "status", "1", "page", "1"));
        assertTrue(server.requests().toString(), TestBackend.sent(server, "POST api/app/homework/list/11", "status", "1", "page", "1"));
    }

    @Test
    public void handingInTheLastHomeworkLeavesTheNotHandedInTabEmpty() throws Exception {
        BackendServer server = TestBackend.start();
        // The token from this login is reused below to call the backend directly.
        String token = TestBackend.login("13800000002", "654321").getUserToken(); // one homework to do in class 11
        WorkListActivity work = Robolectric.buildActivity(WorkListActivity.class, Screens.route(ARouter.getInstance()
                .build("/clazz/worklist").withString("courseId", "11").withString("period", "").withString("title", "x")
                .withInt("status", 1))).setup().get();
        TestBackend.idleUntil(() -> Screens.texts(work).contains("合并同类项"));
        // what the homework's page sends when it is handed in, then the event it posts
        Request submit = new Request.Builder().url(server.baseUrl() + "api/app/homework/submit/26").header("zywxtoken", "zywx" + token)
                .post(new FormBody.Builder().add("student_file", "[{\"path\":\"img/homework-upload-1.png\"}]").build()).build();
        // The submit is checked as accepted before the event is posted, so the reload sees the
        // homework as handed in.
        assertTrue(new OkHttpClient().newCall(submit).execute().body().string().contains("\"status\":200"));
        RxBus.getInstanceBus().post(new SubmitWorkSuccessEvent());
        // With its only homework handed in, the tab shows its empty text and the homework's title
        // is gone.
        TestBackend.idleUntil(() -> Screens.texts(work).contains("暂无数据"));
        assertTrue(Screens.texts(work).toString(), !Screens.texts(work).contains("合并同类项"));
    }
}
