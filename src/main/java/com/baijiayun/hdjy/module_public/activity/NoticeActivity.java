/*
 * Lists notice entries in a NoticeAdapter and opens MessageNotifyActivity for a tapped entry.
 * NoticePresenter is asked for the newest notice info in onResume, so the list is reloaded on
 * first show and each time the screen comes back to the foreground. dataSuccess hands the
 * resulting message to the adapter.
 */
package com.baijiayun.hdjy.module_public.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.adapter.NoticeAdapter;
import com.baijiayun.hdjy.module_public.bean.NewestNoticeBean;
import com.baijiayun.hdjy.module_public.helper.NoticeHelper;
import com.baijiayun.hdjy.module_public.mvp.contract.NoticeContract;
import com.baijiayun.hdjy.module_public.mvp.presenter.NoticePresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

@Route(path = "/public/notice")
public class NoticeActivity extends BjyMvpActivity<NoticeContract.NoticePresenter> implements NoticeContract.INoticeView {


    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private NoticeAdapter mAdapter;

    @Override
    protected NoticeContract.NoticePresenter onCreatePresenter() {
        return new NoticePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_notice);
        mTopBarView = getViewById(R.id.topbarview);
        mTopBarView.getCenterTextView().setText(R.string.common_notice);
        mRecyclerView = getViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        mAdapter = new NoticeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Adds a 1dp divider in common_line_color3 between rows, inset 15dp on the left and right.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, 1)
                .setLineColor(getResources().getColor(R.color.common_line_color3))
                .setLinePaddingDp(15, 0, 15, 0)
                .setLineWidthDp(1));
    }

    @Override
    protected void registerListener() {
        // Every top bar action, not only the left button, goes through onBackPressed.
        mTopBarView.setListener((v, action, extra) -> onBackPressed());
        mAdapter.setOnItemClickListener((pos, v, type) -> {
            // A type of 0 opens nothing. Any other type is passed on as MessageNotifyActivity's
            // type extra, with the title looked up from NoticeHelper by row position.
            if (type != 0) {
                Intent intent = new Intent(NoticeActivity.this, MessageNotifyActivity.class);
                intent.putExtra(MessageNotifyActivity.INTENT_EXTRA_TITLE, NoticeHelper.getNoticeTitle(this, pos));
                intent.putExtra(MessageNotifyActivity.INTENT_EXTRA_TYPE, type);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here instead of in processLogic reloads the data after returning from
        // MessageNotifyActivity.
        mPresenter.getNoticeInfo();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void dataSuccess(NewestNoticeBean.Message message) {
        mAdapter.setMessage(message);
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showErrorData() {

    }
}
