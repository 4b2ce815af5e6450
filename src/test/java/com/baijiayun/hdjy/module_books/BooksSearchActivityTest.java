/*
 * A Robolectric test types a term into the books search screen and fires the keyboard's search
 * action. It checks that a matching book is listed and that the term is saved to shared
 * preferences as search history.
 */
package com.baijiayun.hdjy.module_books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_books.activity.BooksSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BooksSearchActivityTest {

    @Test
    public void searchesByNameAndKeepsHistory() {
        TestBackend.start();
        BooksSearchActivity search = Robolectric.buildActivity(BooksSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BooksSearchActivity.class)).setup().get();
        // The search box comes from the common module's layout, so its id is taken from that
        // module's R.
        EditText edit = search.findViewById(com.nj.baijiayun.module_common.R.id.search_edit);
        edit.setText("数学");
        // `onEditorAction` with `IME_ACTION_SEARCH` runs the same path as the keyboard's search
        // key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.idleUntil(() -> Screens.texts(search).contains("中考数学压轴题精讲"));
        assertTrue(Screens.texts(search).toString(), Screens.texts(search).contains("中考数学压轴题精讲"));
        // The history is stored under "book_search". The "" fallback makes the check fail if
        // nothing was saved.
        assertEquals("数学", SharedPrefsUtil.getValue(search, "book_search", "book_search", ""));
    }
}
