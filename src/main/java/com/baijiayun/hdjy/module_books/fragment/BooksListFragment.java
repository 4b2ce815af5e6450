/*
 * Shows a refreshable list of books and opens the detail screen for a tapped book. These overrides
 * supply what the MultiRefreshFragment base needs: RecyclerView styling, the presenter, the
 * adapter and item-click handling.
 */
package com.baijiayun.hdjy.module_books.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.hdjy.module_books.R;
import com.baijiayun.hdjy.module_books.activity.BooksDetailActivity;
import com.baijiayun.hdjy.module_books.adapter.BooksListAdapter;
import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.baijiayun.hdjy.module_books.presenter.BooksListPresenter;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;

public class BooksListFragment extends MultiRefreshFragment<BookInfoBean, BooksListPresenter> {
    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerListView) {
        // White background, a vertical non-reversed linear layout, and a 1dp divider in
        // common_line_color, inset 120dp on the left and 0 elsewhere.
        recyclerListView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        recyclerListView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerListView.addItemDecoration(new CommonLineDividerDecoration(mActivity, 1)
                .setLineWidthDp(1)
                .setLinePaddingDp(120, 0, 0, 0)
                .setLineColor(ContextCompat.getColor(mActivity, R.color.common_line_color)));
    }

    @Override
    protected void onPageItemClick(int position, BookInfoBean item) {
        // The id travels as an Intent extra under the exact key "extra_id", so the detail screen
        // must read that same string.
        Intent intent = new Intent(mActivity, BooksDetailActivity.class);
        intent.putExtra("extra_id", item.getId());
        startActivity(intent);
    }

    @Override
    protected BooksListPresenter onCreatePresenter() {
        // The fragment passes itself to the presenter as its view.
        return new BooksListPresenter(this);
    }

    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        return new BooksListAdapter(mActivity);
    }
}
