/*
 * A Robolectric test loads the books home screen through its route and checks its sections in
 * order. It then taps a book row, a category, a banner page and the search bar, and checks each
 * launched intent. Rows are reached by adapter position, so the layout order (banner, categories,
 * section headers, books) is what the test depends on.
 */
package com.baijiayun.hdjy.module_books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_books.activity.BooksDetailActivity;
import com.baijiayun.hdjy.module_books.activity.BooksListMainActivity;
import com.baijiayun.hdjy.module_books.activity.BooksMainActivity;
import com.baijiayun.hdjy.module_books.activity.BooksSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The tall window keeps every adapter position used below laid out.
 * `findViewHolderForAdapterPosition` returns null for rows that have not been laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BooksMainActivityTest {

    @Test
    public void showsHomeGroupsAndOpensBookCategoryAndSearch() {
        TestBackend.start();
        Intent intent = Screens.route(ARouter.getInstance().build("/books/main"));
        BooksMainActivity home = Robolectric.buildActivity(BooksMainActivity.class, intent).setup().get();
        // "猜你喜欢" is the last section, so its appearance means every section has been bound.
        TestBackend.idleUntil(() -> Screens.texts(home).contains("猜你喜欢"));
        // names carry the group / coupon marks in front; the first recommend group has no books: no
        // header for it, and the others keep their own names
        String texts = String.join("|", Screens.texts(home));
        assertFalse(texts, texts.contains("新书上架"));
        assertTrue(texts, texts.matches(".*语文\\|数学\\|英语\\|热销推荐.*初中文言文全解.*初中英语语法图解.*\\|教辅精选\\|.*"
                + "几何辅助线100例.*\\|猜你喜欢\\|.*初中古诗词鉴赏.*"));

        RecyclerView list = home.findViewById(R.id.recyclerView);
        // banner 0, categories 1, header 2, first book of "热销推荐" at 3
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // `getNextStartedActivity` consumes the intent, so each later check sees only the start
        // caused by its own click.
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(BooksDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1, book.getIntExtra(BooksDetailActivity.EXTRA_ID, 0));

        // Position 1 is itself a horizontal RecyclerView of categories. Its item 1 is the second
        // category, which opens the list with classify 2.
        RecyclerView categories = (RecyclerView) list.findViewHolderForAdapterPosition(1).itemView;
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(BooksListMainActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2, category.getIntExtra(BooksListMainActivity.EXTRA_CLASSIFY, 0));

        // a banner page (link_type 10) opens its book by route
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        bannerPages.getChildAt(0).performClick();
        // The banner opens its book through a route started from the application context. That
        // start is therefore recorded on the application's shadow, and only after the main looper
        // idles.
        TestBackend.idleUntil(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        assertEquals(1, shadowOf(home.getApplication()).getNextStartedActivity().getIntExtra(BooksDetailActivity.EXTRA_ID, 0));

        home.findViewById(R.id.search_layout).performClick();
        assertEquals(BooksSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
