/*
 * Lists the library items of one category in a three-column grid on a white background, using the
 * shared multi-refresh page, with LibraryListPresenter loading the data and LibraryListAdapter
 * drawing it; tapping an item opens its detail screen.
 */
package com.baijiayun.hdjy.module_library.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.hdjy.module_library.R;
import com.baijiayun.hdjy.module_library.activity.LibraryDetailActivity;
import com.baijiayun.hdjy.module_library.adapter.LibraryListAdapter;
import com.baijiayun.hdjy.module_library.bean.LibraryItemBean;
import com.baijiayun.hdjy.module_library.presenter.LibraryListPresenter;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;

public class LibraryListFragment extends MultiRefreshFragment<LibraryItemBean, LibraryListPresenter> {
    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false));
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
    }

    @Override
    protected void onPageItemClick(int position, LibraryItemBean itemData) {
        Intent intent = new Intent(mActivity, LibraryDetailActivity.class);
        // The id travels under the extra_library_id key, which the detail activity has to read by
        // the same name.
        intent.putExtra("extra_library_id", itemData.getId());
        startActivity(intent);
    }

    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        return new LibraryListAdapter(mActivity);
    }

    @Override
    protected LibraryListPresenter onCreatePresenter() {
        // The presenter receives this fragment as its view.
        return new LibraryListPresenter(this);
    }
}
