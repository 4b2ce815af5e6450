/*
 * Adapts the shared search screen for books. It supplies the list styling, a BooksListAdapter, a
 * BooksSearchPresenter and the preferences name "book_search", and it opens the book detail screen
 * for a tapped result.
 */
package com.baijiayun.hdjy.module_books.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.hdjy.module_books.R;
import com.baijiayun.hdjy.module_books.adapter.BooksListAdapter;
import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.baijiayun.hdjy.module_books.presenter.BooksSearchPresenter;
import com.nj.baijiayun.module_common.template.search.SearchActivity;
import com.nj.baijiayun.module_common.template.search.SearchContract;

public class BooksSearchActivity extends SearchActivity<BookInfoBean> {
    @Override
    protected void initRecyclerStyle(RecyclerView rvList) {
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Draws a 1dp divider in the common line color, inset 120px on the left and not inset
        // elsewhere.
        rvList.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL)
                .setLineWidthDp(1)
                .setLinePaddingPx(120, 0, 0, 0)
                .setLineColor(ContextCompat.getColor(this, R.color.common_line_color)));
    }

    @Override
    protected CommonRecyclerAdapter getAdapter() {
        return new BooksListAdapter(this);
    }

    @Override
    protected SearchContract.SearchPresenter<BookInfoBean> onCreatePresenter() {
        return new BooksSearchPresenter(this);
    }

    @Override
    protected String getSPName() {
        // Both preference-name hooks return the same value, "book_search".
        return getSPFileName();
    }

    @Override
    protected void onListItemClick(int position, BookInfoBean data) {
        Intent intent = new Intent(this, BooksDetailActivity.class);
        // Uses the same id extra as the home screen, so both entry points open the same detail
        // screen.
        intent.putExtra(BooksDetailActivity.EXTRA_ID, data.getId());
        startActivity(intent);
    }

    @Override
    protected String getSPFileName() {
        return "book_search";
    }
}
