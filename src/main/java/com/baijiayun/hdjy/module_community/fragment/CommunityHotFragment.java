/*
 * Shows the community hot page in a header adapter. The adapter is fed a TopicHotBean summary and
 * pages of topics, inside a status view that wraps a pull-to-refresh layout. initView builds the
 * views and registerListener wires retry, refresh, load-more and the click handlers. The presenter
 * calls back through the ICommunityMainView methods, which switch the status view and fill the
 * adapter. Refresh and load-more start disabled and only the list form of dataSuccess switches
 * them on. Retry goes through initData with the inherited mType.
 */
package com.baijiayun.hdjy.module_community.fragment;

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
import com.baijiayun.hdjy.module_community.activity.GroupListActivity;
import com.baijiayun.hdjy.module_community.activity.GroupTopicActivity;
import com.baijiayun.hdjy.module_community.activity.TopicDetailActivity;
import com.baijiayun.hdjy.module_community.adapter.TopicHeaderAdapter;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.bean.TopicHotBean;
import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;
import com.baijiayun.hdjy.module_community.contract.CommunityMainContract;
import com.baijiayun.hdjy.module_community.presenter.CommunityMainPresenter;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerFragment;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CommunityHotFragment extends ViewPagerFragment<CommunityMainContract.ICommunityMainPresenter> implements CommunityMainContract.ICommunityMainView {
    private RecyclerView mRecyclerView;
    protected MultipleStatusView multipleStatusView;
    protected SmartRefreshLayout mRefreshLayout;
    protected TopicHeaderAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // initView looks up multiplestatusview, so this is the layout that has to be set as
        // content.
        setContentView(R.layout.common_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // refreshLayout and recyclerView live in the content layout handed to the status view
        // here, which is why they are found through multipleStatusView and not the fragment root.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, mRefreshLayout);
        // Both gestures stay off until dataSuccess with a list enables them.
        // dataSuccess(TopicHotBean) does not, so a header-only result leaves the list unable to
        // refresh or page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        initRecyclerViewStyle(mRecyclerView);
        mAdapter = new TopicHeaderAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(int i) {
        mPresenter.getPageInfo(i);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the page-info load for mType rather than a paged getList call.
                initData();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more calls getList(false) and pull-to-refresh calls getList(true), so the
                // flag tells the presenter which gesture made the request.
                mPresenter.getList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getList(true);
            }
        });
        mAdapter.setOnTopicClickListener(new CommonRecyclerAdapter.OnItemClickListener<TopicInfoBean>() {
            @Override
            public void onItemClick(int position, View view, TopicInfoBean topicInfoBean) {
                Intent i = new Intent(mActivity, TopicDetailActivity.class);
                // The topic's id goes under extra_topic_id. MyCommunityFragment uses the same key
                // but sends getQuestion_id instead.
                i.putExtra("extra_topic_id", topicInfoBean.getId());
                startActivity(i);
            }
        });
        mAdapter.setOnGroupClickListener(new CommonRecyclerAdapter.OnItemClickListener<GroupInfoBean>() {
            @Override
            public void onItemClick(int position, View view, GroupInfoBean groupInfoBean) {
                Intent intent = new Intent(mActivity, GroupTopicActivity.class);
                // The whole GroupInfoBean travels as an extra, so it has to stay Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("group_info", groupInfoBean);
                startActivity(intent);
            }
        });
        mAdapter.setOnMoreGroupClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Browsing all groups needs a login, and when checkLogin returns false nothing is
                // started.
                if (checkLogin())
                    startActivity(new Intent(mActivity, GroupListActivity.class));
            }
        });
    }

    public void initData(){
        // Reload entry point for the retry button, using the mType held by the ViewPagerFragment
        // base.
        initData(mType);
    }

    @Override
    public void dataSuccess(List<TopicInfoBean> infoBeanList, boolean isRefresh) {
        // This list path is the only place paging is switched on. Once the first list page is
        // shown, refresh and load-more both become available.
        multipleStatusView.showContent();
        mAdapter.addAll(infoBeanList,isRefresh);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void loadFinish(boolean success) {
        // RefreshUtils ends the running refresh or load-more animation on mRefreshLayout, told
        // whether the request succeeded.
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
    protected CommunityMainContract.ICommunityMainPresenter onCreatePresenter() {
        return new CommunityMainPresenter(this);
    }

    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // A vertical list with a 10 dp divider between items, the same style as the other
        // community list fragments.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, RecyclerView.VERTICAL, false).setLineWidthDp(10));
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void dataSuccess(TopicHotBean infoBean) {
        // The summary bean becomes the adapter's header data, then the status view leaves its
        // loading, empty or error state for content.
        mAdapter.setData(infoBean);
        multipleStatusView.showContent();
    }
}
