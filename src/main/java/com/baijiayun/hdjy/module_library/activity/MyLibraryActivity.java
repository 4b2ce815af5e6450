/*
 * Lists the user's purchased library items. processLogic asks the presenter for them once, and the
 * presenter drives the status view through the show* callbacks; dataSuccess switches to content
 * and fills the adapter. Tapping a row opens MyLibraryFileActivity with that item's name and file
 * list as extras. registerListener uses the top bar and adapter created in initView, so initView
 * must run first.
 */
package com.baijiayun.hdjy.module_library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_library.R;
import com.baijiayun.hdjy.module_library.adapter.MyLibraryAdapter;
import com.baijiayun.hdjy.module_library.bean.MyLibraryBean;
import com.baijiayun.hdjy.module_library.contact.MyLibraryContact;
import com.baijiayun.hdjy.module_library.presenter.MyLibraryPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/library/mylibrary")
public class MyLibraryActivity extends BjyMvpActivity<MyLibraryContact.IMyLibraryPresenter> implements MyLibraryContact.IMyLibraryView {

    private TopBarView mTopBarView;
    private MultipleStatusView mMultipleStateView;
    private RecyclerView mRecyclerView;
    private MyLibraryAdapter mAdapter;

    @Override
    protected MyLibraryContact.IMyLibraryPresenter onCreatePresenter() {
        return new MyLibraryPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.library_activity_my_library);
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        mMultipleStateView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The status view gets its content layout before the recycler lookup that follows, which
        // expects R.id.recyclerView to be findable by then.
        mMultipleStateView.setContentViewResId(R.layout.basic_recycler_layout);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mAdapter = new MyLibraryAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Draws a 1dp divider in the common line colour, inset 120px from the left and 0 on the
        // other sides.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, 1)
                .setLineWidthDp(1)
                .setLinePaddingPx(120,0,0,0)
                .setLineColor(ContextCompat.getColor(this, R.color.common_line_color)));
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            // Any title bar action, whatever its action code, just goes back.
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<MyLibraryBean>() {
            @Override
            public void onItemClick(int position, View v, MyLibraryBean model) {
                Intent intent = new Intent(MyLibraryActivity.this, MyLibraryFileActivity.class);
                intent.putExtra(MyLibraryFileActivity.EXTRA_NAME, model.getShop_name());
                // The cast needs getFiles() to return an ArrayList at runtime; any other List type
                // throws ClassCastException here. Its elements must also be Parcelable for the
                // extra to be written.
                intent.putExtra(MyLibraryFileActivity.EXTRA_FILES, (ArrayList<? extends Parcelable>) model.getFiles());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Called once on start; the presenter answers through the show* and dataSuccess callbacks
        // below.
        mPresenter.getMyLibrary();
    }

    @Override
    public void showLoadView() {
        mMultipleStateView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStateView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStateView.showError();
    }

    @Override
    public void dataSuccess(List<MyLibraryBean> beans) {
        mMultipleStateView.showContent();
        mAdapter.addAll(beans);
    }
}
