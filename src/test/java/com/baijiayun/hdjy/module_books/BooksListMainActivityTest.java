/*
 * A single Robolectric test opens the book list screen with category 2 preselected. It checks that
 * the pager lands on that category's tab, that the tabs and that category's books are shown, and
 * that the first page is requested with classify_id=2.
 */
package com.baijiayun.hdjy.module_books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_books.activity.BooksListMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BooksListMainActivityTest {

    @Test
    public void preselectsTheCategoryAndListsItsBooks() {
        BackendServer server = TestBackend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BooksListMainActivity.class)
                .putExtra(BooksListMainActivity.EXTRA_CLASSIFY, 2);
        BooksListMainActivity list = Robolectric.buildActivity(BooksListMainActivity.class, intent).setup().get();
        // Waits for a book of category 2, which shows that the first page has arrived.
        TestBackend.idleUntil(() -> Screens.texts(list).contains("几何辅助线100例"));
        ViewPager pager = list.findViewById(R.id.viewpager);
        // Category 2 sits at pager index 1, the second of the three subject tabs.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).containsAll(java.util.List.of("语文", "数学", "英语",
                "中考数学压轴题精讲", "几何辅助线100例")));
        // The request body is page 1 with 10 rows, sorted with order_by=0 and filtered by the
        // preselected category.
        assertTrue(server.requests().contains("POST api/app/book order_by=0&page=1&classify_id=2&limit=10"));
    }
}
