/*
 * Shows one of two personal topic lists, chosen by mType: favorited topics or topics the user took
 * part in. The list sits inside a status view with pull-to-refresh. initData makes the first load
 * for the chosen type, and getList serves refresh and load-more. The presenter answers through the
 * IMyCommunityView callbacks, which switch the status view and fill the adapter. Opening a topic
 * starts the detail screen for a result, and an OK result reloads the list through initData.
 */
package com.baijiayun.hdjy.module_community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.activity.TopicDetailActivity;
import com.baijiayun.hdjy.module_community.adapter.TopicItemAdapter;
import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;
import com.baijiayun.hdjy.module_community.contract.MyCommunityContract;
import com.baijiayun.hdjy.module_community.presenter.MyCommunityPresenter;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerFragment;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyCommunityFragment extends ViewPagerFragment<MyCommunityContract.IMyCommunityPresenter> implements MyCommunityContract.IMyCommunityView {
    private RecyclerView mRecyclerView;
    protected MultipleStatusView multipleStatusView;
    protected SmartRefreshLayout mRefreshLayout;
    protected TopicItemAdapter mAdapter;
    /**
     * Request code for the topic detail screen. onActivityResult reloads only when this code comes
     * back together with RESULT_OK.
     */
    private static final int REQ_MY_COMMUNITY = 23;
    /**
     * The mType values: 1 loads favorites and 2 loads participated topics. Any other value makes
     * both initData and getList request nothing.
     */
    public static final int TYPE_FAVORITES = 1;
    public static final int TYPE_PARTICIPATE = 2;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.common_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, mRefreshLayout);
        // These stay off until dataSuccess(list, isRefresh) turns them on. The single-list
        // dataSuccess leaves them off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        initRecyclerViewStyle(mRecyclerView);
        mAdapter = new TopicItemAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(int i) {
        if (i == TYPE_FAVORITES) {
            // The first load uses the no-argument presenter calls, while getList below uses the
            // two-argument ones for paging.
            mPresenter.getFavoritesInfo();
        } else if (i == TYPE_PARTICIPATE) {
            mPresenter.getParticipateInfo();
        }
    }

    private void getList(int i, boolean isRefresh) {
        if (i == TYPE_FAVORITES) {
            // The first argument is always false on this path. isRefresh is true for
            // pull-to-refresh and false for load-more.
            mPresenter.getFavoritesInfo(false, isRefresh);
        } else if (i == TYPE_PARTICIPATE) {
            mPresenter.getParticipateInfo(false, isRefresh);
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList(mType, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList(mType, true);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<TopicInfoBean>() {
            @Override
            public void onItemClick(int position, View view, TopicInfoBean topicInfoBean) {
                Intent i = new Intent(mActivity, TopicDetailActivity.class);
                // Unlike the other community lists, the id sent here is getQuestion_id, not getId.
                i.putExtra("extra_topic_id", topicInfoBean.getQuestion_id());
                // Started for a result so that an OK result from the detail screen can trigger a
                // reload in onActivityResult.
                startActivityForResult(i, REQ_MY_COMMUNITY);
            }
        });
    }


    public void initData(){
        initData(mType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, coming back with requestCode 23 and RESULT_OK calls initData(), which
        // re-requests the list for mType. Cancelling, or any other request code, leaves the list
        // as it is.
        if(requestCode==REQ_MY_COMMUNITY&&resultCode== Activity.RESULT_OK){
            initData();
        }
    }

    @Override
    public void dataSuccess(List<TopicInfoBean> infoBeanList) {
        // Fills the adapter with no refresh flag and does not enable refresh or load-more, so a
        // list delivered this way cannot be pulled or paged afterwards.
        mAdapter.addAll(infoBeanList);
        multipleStatusView.showContent();
    }

    @Override
    public void dataSuccess(List<TopicInfoBean> infoBeanList, boolean isRefresh) {
        // Shows content, passes isRefresh to the adapter, then switches on both gestures for
        // further paging.
        multipleStatusView.showContent();
        mAdapter.addAll(infoBeanList,isRefresh);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void loadFinish(boolean success) {
        // RefreshUtils ends the current refresh or load-more animation, told whether the request
        // succeeded.
        RefreshUtils.getInstance().finishLoading(success,mRefreshLayout);
    }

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
    public void showNoMoreToast() {

    }

    @Override
    protected MyCommunityContract.IMyCommunityPresenter onCreatePresenter() {
        return new MyCommunityPresenter(this);
    }

    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, RecyclerView.VERTICAL, false).setLineWidthDp(10));
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
