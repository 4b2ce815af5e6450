/*
 * Opens the class list through its route as the default test user and checks the classes, their
 * teachers and head teachers, and which rows flag unfinished homework. Tapping a class's title
 * must start the homework list for that class's course id, read from the intent Robolectric
 * records.
 */
package com.nj.baijiayun.module_clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.nj.baijiayun.module_clazz.activity.ClazzListActivity;
import com.nj.baijiayun.module_clazz.activity.WorkListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClazzListActivityTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    @Test
    public void listsMyClassesWithTeachersAndHeadTeacherAndOpensTheirHomework() {
        TestBackend.start();
        TestBackend.login();
        ClazzListActivity classes = Robolectric.buildActivity(ClazzListActivity.class,
                Screens.route(ARouter.getInstance().build("/clazz/myclazzlist"))).setup().get();
        // The list fills once the server answers, so the test waits for a class name before
        // reading all texts.
        TestBackend.idleUntil(() -> Screens.texts(classes).contains("初一语文阅读班"));
        List<String> texts = Screens.texts(classes);
        assertTrue(texts.toString(), texts.containsAll(List.of("我的班级", "初一数学暑期提高班", "有未完成作业",
                "授课老师", "李建国", "陈思远", "班主任", "赵老师", "王雅琴", "孙老师")));
        // only the first class has homework to do
        assertEquals(1, texts.stream().filter("有未完成作业"::equals).count());

        Screens.tap(classes.getWindow().getDecorView(), "初一数学暑期提高班");
        Intent homework = shadowOf(classes).getNextStartedActivity();
        assertEquals(WorkListActivity.class.getName(), homework.getComponent().getClassName());
        // The course id travels as a string extra, "11" for this class.
        assertEquals("11", homework.getStringExtra("courseId"));
    }
}
