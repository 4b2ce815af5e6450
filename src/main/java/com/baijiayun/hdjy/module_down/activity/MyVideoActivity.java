/*
 * Shows the downloads home screen: one entry for the folder still downloading plus the finished
 * video folders, both supplied by the presenter. initView builds the list inside the status view,
 * registerListener wires the adapter's two folder clicks and the top bar, and processLogic starts
 * the presenter listening. The presenter then drives the status view through the show methods and
 * fills rows through showContentList and addFolder. Tapping the downloading entry opens
 * VideoDownloadingActivity; tapping a folder opens VideoListActivity with that folder's id.
 */
package com.baijiayun.hdjy.module_down.activity;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.hdjy.module_down.R;
import com.baijiayun.hdjy.module_down.adapter.VideoDownloadAdapter;
import com.baijiayun.hdjy.module_down.mvp.contract.VideoDownloadContract;
import com.baijiayun.hdjy.module_down.mvp.presenter.VideoDownloadPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

import java.util.List;

/**
 * ARouter opens this screen by this path, so other modules can reach it without a class reference.
 */
@Route(path = "/down/downmager")
public class MyVideoActivity extends BjyMvpActivity<VideoDownloadContract.VideoDownloadPresenter> implements LifecycleOwner, VideoDownloadContract.IVideoDownloadView {
    private VideoDownloadAdapter adapter;
    private TopBarView topBarView;
    private RecyclerView recyclerView;
    private MultipleStatusView multipleStatusView;

    @Override
    protected VideoDownloadContract.VideoDownloadPresenter onCreatePresenter() {
        return new VideoDownloadPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.down_activity_video_download);
        topBarView = (TopBarView) getViewById(R.id.top_tb);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        // Rows are separated by a 10 dp vertical divider line.
        CommonLineDividerDecoration decoration = new CommonLineDividerDecoration(this, RecyclerView.VERTICAL).setLineWidthDp(10);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is created here and used by registerListener, so initView has to run before
        // registerListener.
        adapter = new VideoDownloadAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void registerListener() {
        adapter.setDownloadingFolderClickListener(new VideoDownloadAdapter.DownloadingFolderClickListener() {
            @Override
            public void downloadingFolderClick() {
                startActivity(new Intent(MyVideoActivity.this, VideoDownloadingActivity.class));
            }
        });
        adapter.setVideoFolderClickListener(new VideoDownloadAdapter.VideoFolderClickListener() {
            @Override
            public void videoFolderClick(String folderId) {
                Intent intent = new Intent(MyVideoActivity.this, VideoListActivity.class);
                // VideoListActivity reads this extra in its processLogic to choose which folder to
                // list.
                intent.putExtra(VideoListActivity.EXTRA_FOLDER_ID, folderId);
                startActivity(intent);
            }
        });
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The action argument is not checked, so any top bar click goes back.
                onBackPressed();
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Data is not returned here: the presenter reports back later through the show methods,
        // showContentList and addFolder.
        mPresenter.listenVideoInfo();
    }


    /**
     * The four state methods below are called by the presenter, and each maps to one
     * MultipleStatusView state without touching the adapter.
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
    public void showContentList(IDownloadingFolder initDownloadingData, List<IVideoFolder> videoFolderList) {
        // The content state is shown first, so the rows set next are visible instead of a loading,
        // empty or error state.
        multipleStatusView.showContent();
        adapter.setContent(initDownloadingData, videoFolderList);
    }

    @Override
    public void addFolder(List<IVideoFolder> videoFolderList) {
        // Only appends folders to the adapter and leaves the status view in whatever state it was
        // last given.
        adapter.addFolder(videoFolderList);
    }
}
