/*
 * Lists the downloads still in progress and lets a tap change the download state of one item.
 * initView reuses the home screen's layout and builds the list inside the status view, and
 * registerListener wires the back action and the item tap to the presenter. processLogic starts
 * the presenter listening; the presenter later calls the show methods and initDownloading, whose
 * folder children become the rows.
 */
package com.baijiayun.hdjy.module_down.activity;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.hdjy.module_down.R;
import com.baijiayun.hdjy.module_down.adapter.VideoDownloadingAdapter;
import com.baijiayun.hdjy.module_down.mvp.contract.VideoDownloadingContract;
import com.baijiayun.hdjy.module_down.mvp.presenter.VideoDownloadingPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

public class VideoDownloadingActivity extends BjyMvpActivity<VideoDownloadingContract.VideoDownloadingPresenter> implements LifecycleOwner, VideoDownloadingContract.IVideoDownloadingView {
    private VideoDownloadingAdapter adapter;
    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;

    @Override
    protected VideoDownloadingContract.VideoDownloadingPresenter onCreatePresenter() {
        // The presenter gets this activity as its view and calls back into the methods below.
        return new VideoDownloadingPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Same layout and list setup as MyVideoActivity, so both screens share the top bar, status
        // view and recycler ids.
        setContentView(R.layout.down_activity_video_download);
        topBarView = (TopBarView) getViewById(R.id.top_tb);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        CommonLineDividerDecoration decoration = new CommonLineDividerDecoration(this, RecyclerView.VERTICAL).setLineWidthDp(10);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter must exist before registerListener sets its click listener.
        adapter = new VideoDownloadingAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void registerListener() {
        // The action argument is not checked, so any top bar click goes back.
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<IDownloadingItem>() {
            @Override
            public void onItemClick(int position, View view, IDownloadingItem item) {
                // The tapped item goes straight to the presenter; this listener does not change
                // the row itself.
                mPresenter.changeDownloadingStatus(item);
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Row data arrives later through initDownloading, not as a return value.
        mPresenter.listenVideoInfo();
    }


    /**
     * The four state methods below only switch the MultipleStatusView state; none of them touches
     * the adapter.
     */
    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void initDownloading(IDownloadingFolder initDownloadingData) {
        // initDownloadingData must not be null, because getChild is called on it. The rows are
        // replaced, since finished items have left the folder. The status view is left as the
        // presenter last set it.
        adapter.addAll(initDownloadingData.getChild(), true);
    }
}
