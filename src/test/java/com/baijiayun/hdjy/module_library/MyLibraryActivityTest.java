/*
 * Checks, under Robolectric, the purchased-library screen reached through the "/library/mylibrary"
 * route. After a login it must list the bought library with its file count, and a click on the
 * first row must start MyLibraryFileActivity. That file screen is then built from the started
 * intent and must show the library's three files. tearDown logs out after each test so no login
 * carries over.
 */
package com.baijiayun.hdjy.module_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_library.activity.MyLibraryActivity;
import com.baijiayun.hdjy.module_library.activity.MyLibraryFileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyLibraryActivityTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    @Test
    public void listsBoughtLibrariesAndOpensTheirFiles() {
        TestBackend.start();
        TestBackend.login();
        Intent intent = Screens.route(ARouter.getInstance().build("/library/mylibrary"));
        MyLibraryActivity mine = Robolectric.buildActivity(MyLibraryActivity.class, intent).setup().get();
        // The list is filled after setup, so the test idles until the first title is on screen
        // before asserting all three texts; the assertion message prints every text found.
        TestBackend.idleUntil(() -> Screens.texts(mine).contains("初中必背古诗文"));
        assertTrue(Screens.texts(mine).toString(), Screens.texts(mine).containsAll(List.of("初中必背古诗文", "共3个文件", "八年级数学知识点汇总")));

        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Row 0 is bound once the wait above has found its title; the click only records the next
        // intent and does not open a screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent files = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyLibraryFileActivity.class.getName(), files.getComponent().getClassName());
        // The file screen is built from the recorded intent, so it receives the extras the list
        // row put in.
        MyLibraryFileActivity fileScreen = Robolectric.buildActivity(MyLibraryFileActivity.class, files).setup().get();
        // The condition never holds, so this wait returns only through whatever bound idleUntil
        // sets, which gives the file list time to load.
        TestBackend.idleUntil(() -> false);
        assertTrue(Screens.texts(fileScreen).toString(), Screens.texts(fileScreen).containsAll(List.of("初中必背古诗文",
                "古诗文六十一篇.pdf", "背诵打卡表.txt", "古诗文思维导图.xmind")));
    }
}
