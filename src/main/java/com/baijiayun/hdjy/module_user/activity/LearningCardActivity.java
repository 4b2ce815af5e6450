/*
 * Lists the user's learning cards, switching a status view between loading, empty, error,
 * no-network and content states as the presenter reports. The list loads once in processLogic. The
 * right top bar button opens LearningCardConvertActivity for a result with request code 1, and the
 * list reloads only when that screen returns RESULT_OK. The left button closes the screen.
 */
package com.baijiayun.hdjy.module_user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.adapter.LearningCardAdapter;
import com.baijiayun.hdjy.module_user.bean.LearningCardBean;
import com.baijiayun.hdjy.module_user.mvp.contract.LearningCardContract;
import com.baijiayun.hdjy.module_user.mvp.presenter.LearningCardPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

import java.util.List;

/**
 * @描述: 学习卡列表
 */
@Route(path = "/user/learningcard")
public class LearningCardActivity extends BjyMvpActivity<LearningCardContract.ILearningCardPresenter> implements LearningCardContract.ILearningCardView {

    private TopBarView mTopBarView;
    private MultipleStatusView mMultipleStatusView;
    private RecyclerView mRecyclerView;
    private LearningCardAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected LearningCardContract.ILearningCardPresenter onCreatePresenter() {
        return new LearningCardPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_learning_card);
        mMultipleStatusView = findViewById(R.id.multiplestatusview);
        // The status view shows the shared recycler layout as its content.
        mMultipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTopBarView=findViewById(R.id.topbarview);
        mAdapter = new LearningCardAdapter(this);

        // Gives 10dp padding on every side and a 10dp divider between cards.
        mRecyclerView.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayout.VERTICAL).setLineWidthDp(10));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used for LearningCardConvertActivity; a cancelled or
        // failed conversion leaves the list as it is.
        if (requestCode==1 && resultCode==RESULT_OK){
            mPresenter.getLearningCardInfo();
        }
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String msg) {
                // 3: right button, 2: left button
                switch (action){
                    // Action 3 opens the conversion screen and action 2 closes this one; any other
                    // action is ignored.
                    case 3:
                        startActivityForResult(new Intent(LearningCardActivity.this,LearningCardConvertActivity.class),1);
                        break;
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Initial load; later loads come only from a successful conversion.
        mPresenter.getLearningCardInfo();
    }

    @Override
    public void dataSuccess(List<LearningCardBean> bean) {
        // The status view switches to content before the cards are handed to the adapter.
        mMultipleStatusView.showContent();
        mAdapter.addAll(bean, true);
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
