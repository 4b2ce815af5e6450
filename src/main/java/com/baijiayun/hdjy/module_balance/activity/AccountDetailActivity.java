/*
 * Screen that lists balance change records. processLogic asks the presenter for the records, and
 * the retry button on the status view repeats that same request. The presenter answers through the
 * view methods, which switch the MultipleStatusView between loading, no-network, empty, error and
 * content states. The RecyclerView lives inside the status view's content layout, so it is looked
 * up from that view once the layout is set.
 */
package com.baijiayun.hdjy.module_balance.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_balance.R;
import com.baijiayun.hdjy.module_balance.adapter.AccountDetailAdapter;
import com.baijiayun.hdjy.module_balance.bean.ChangeItemBean;
import com.baijiayun.hdjy.module_balance.mvp.contract.AccountDetailContract;
import com.baijiayun.hdjy.module_balance.mvp.presenter.AccountDetailPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

import java.util.List;

/**
 * 余额明细：每条收支记录的时间、说明、变动金额和变动后余额
 */
public class AccountDetailActivity extends BjyMvpActivity<AccountDetailContract.AAccountDetailPresenter> implements AccountDetailContract.IAccountDetailView {

    private TopBarView mTopBarView;
    private MultipleStatusView mMultipleStatusView;
    private AccountDetailAdapter mAdapter;

    @Override
    protected AccountDetailContract.AAccountDetailPresenter onCreatePresenter() {
        // The presenter receives this activity as its view.
        return new AccountDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.balance_activity_account_detail);
        mTopBarView = getViewById(R.id.top_bar_view);
        mMultipleStatusView = getViewById(R.id.multiplestatusview);
        // Must run before the findViewById below, because the RecyclerView is part of this content
        // layout.
        mMultipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        RecyclerView recyclerView = mMultipleStatusView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // One-dp divider lines between rows of the vertical list.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL).setLineWidthDp(1));
        mAdapter = new AccountDetailAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button is handled; other actions are ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry runs the same request as the first load.
                mPresenter.getAccountDetailInfo();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getAccountDetailInfo();
    }

    @Override
    public void dataSuccess(List<ChangeItemBean> list) {
        // The content state is shown first, so the list is visible once it is filled.
        mMultipleStatusView.showContent();
        mAdapter.addAll(list, true);
    }

    @Override
    public void showLoadView() {
        mMultipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStatusView.showError();
    }
}
