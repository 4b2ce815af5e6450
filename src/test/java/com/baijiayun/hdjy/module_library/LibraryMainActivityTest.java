/*
 * Opens the library main screen by router path and checks the category tabs and the first page's
 * grid. A grid tap must start the detail screen with library id 1. Switching the pager to the
 * second tab must load that category's items, one of them free.
 */
package com.baijiayun.hdjy.module_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_library.activity.LibraryDetailActivity;
import com.baijiayun.hdjy.module_library.activity.LibraryMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryMainActivityTest {

    @Test
    public void listsCategoriesAndOpensALibrary() {
        TestBackend.start();
        Intent intent = Screens.route(ARouter.getInstance().build("/library/main"));
        LibraryMainActivity main = Robolectric.buildActivity(LibraryMainActivity.class, intent).setup().get();
        // Waits for a grid item, since categories and items load after setup.
        TestBackend.idleUntil(() -> Screens.texts(main).contains("初中必背古诗文"));
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(List.of("语文资料", "数学资料", "初中必背古诗文", "¥9.90")));

        // The first fragment in the manager is taken as the first tab's page holding the grid.
        RecyclerView grid = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // No wait is needed: the detail start is recorded during the click.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LibraryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(LibraryDetailActivity.EXTRA_LIBRARY_ID, 0));

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // setCurrentItem(1, false) switches tabs without smooth scrolling, and the second
        // category's items then load from the backend.
        TestBackend.idleUntil(() -> Screens.texts(main).contains("八年级数学知识点汇总"));
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(List.of("七年级数学期末真题", "免费")));
    }
}
