/*
 * Shows a list of notification messages of one type, fetched through MessageNotifyPresenter. The
 * type and the bar title come from the launching Intent, and processLogic makes the first request
 * for page 1. The presenter calls back into the view methods to fill the adapter or to switch the
 * MultipleStatusView between loading, empty, error, no-network and content states. The page
 * counter is shared by the refresh listeners and setdata: setdata moves it forward after each
 * delivered batch, so the next request asks for the following page.
 */
package com.baijiayun.hdjy.module_public.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.adapter.MessageAdapter;
import com.baijiayun.hdjy.module_public.bean.MessageBean;
import com.baijiayun.hdjy.module_public.mvp.contract.MessageNotifyController;
import com.baijiayun.hdjy.module_public.mvp.presenter.MessageNotifyPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import java.util.List;

public class MessageNotifyActivity extends BjyMvpActivity<MessageNotifyPresenter> implements MessageNotifyController.MessageNotifyView {
    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private MessageAdapter messageAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request. It starts at 1, is reset to 1 on pull-to-refresh and is incremented by
     * setdata after each batch, so after the first load it holds 2.
     */
    private int page = 1;

    public static final String INTENT_EXTRA_TYPE = "type";
    public static final String INTENT_EXTRA_TITLE = "title";
    /**
     * Message category read from INTENT_EXTRA_TYPE in processLogic, defaulting to 0 when the extra
     * is absent. It is passed unchanged to every getMessage call.
     */
    private int type;

    @Override
    protected MessageNotifyPresenter onCreatePresenter() {
        return new MessageNotifyPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_messagenotify);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        topBarView = getViewById(R.id.topbarview);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(this, swipeRefreshLayout);
        // Pull-to-refresh and load-more are both switched off after the default setup, so the
        // listeners registered in registerListener only fire if these flags are enabled again.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(false);
        topBarView.getRightTextView().setVisibility(View.GONE);
        recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        messageAdapter = new MessageAdapter(this);
        recyclerView.setAdapter(messageAdapter);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener((v, action, extra) -> {
            // 2: back button
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        messageAdapter.setOnItemClickListener((position, view, item) -> {
        });

        swipeRefreshLayout.setOnRefreshListener(refreshLayout ->
        {
            // Resetting to 1 makes setdata pass true as the second addAll argument, the same as
            // for the first load.
            page = 1;
            mPresenter.getMessage(type, page, false);
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more sends the current page, which setdata has already advanced past the last
            // loaded batch.
            mPresenter.getMessage(type, page, false);
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(INTENT_EXTRA_TITLE);
        type = getIntent().getIntExtra(INTENT_EXTRA_TYPE, 0);
        topBarView.getCenterTextView().setText(title);
        // Initial request for page 1. Unlike the refresh listeners, it passes true as the third
        // argument.
        mPresenter.getMessage(type, page, true);
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void setdata(List<MessageBean> data) {
        // page == 1 is true only for the first batch after start or refresh. For example, the
        // first load passes true and page becomes 2, so the next load-more passes false.
        messageAdapter.addAll(data, page == 1);
        multipleStatusView.showContent();
        // The counter only advances when data arrives, so a request that fails leaves page
        // unchanged and the next request asks for the same page.
        page++;
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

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
    public void isLoadData(boolean isLoad) {
        // Forwards the presenter's result flag to RefreshUtils to end the refresh layout's loading
        // state.
        RefreshUtils.getInstance().finishLoading(isLoad,swipeRefreshLayout);
    }
}
