/*
 * Lists the community topics of one group on top of MultiRefreshFragment, which handles the list,
 * paging and status views. newInstance packs type and groupId into the arguments, and initView
 * passes groupId to the presenter. getRecyclerAdapter supplies the topic row adapter and
 * onPageItemClick opens the topic detail.
 */
package com.baijiayun.hdjy.module_community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.hdjy.module_community.activity.TopicDetailActivity;
import com.baijiayun.hdjy.module_community.adapter.TopicItemAdapter;
import com.baijiayun.hdjy.module_community.bean.TopicHotBean;
import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;
import com.baijiayun.hdjy.module_community.contract.CommunityMainContract;
import com.baijiayun.hdjy.module_community.presenter.CommunityMainPresenter;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;

public class CommunityMainFragment extends MultiRefreshFragment<TopicInfoBean, CommunityMainContract.ICommunityMainPresenter> implements CommunityMainContract.ICommunityMainView {

    /**
     * Build through this factory so the arguments exist. initView reads getArguments(), which is
     * null for a fragment created without them, and calling getInt on it would throw.
     */
    public static CommunityMainFragment newInstance(int type, int groupId) {
        CommunityMainFragment fragment = new CommunityMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CommunityMainContract.ICommunityMainPresenter onCreatePresenter() {
        return new CommunityMainPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView. groupId falls back to 0 when the key is absent.
        mPresenter.setGroupId(getArguments().getInt("groupId", 0));
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, RecyclerView.VERTICAL, false).setLineWidthDp(10));
    }

    @Override
    protected void onPageItemClick(int position, TopicInfoBean infoBean) {
        Intent intent = new Intent(mActivity, TopicDetailActivity.class);
        // Sends the topic's id under extra_topic_id, the same as the topic click in
        // CommunityHotFragment.
        intent.putExtra("extra_topic_id", infoBean.getId());
        startActivity(intent);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        // Returns a fresh TopicItemAdapter on every call rather than a shared one.
        return new TopicItemAdapter(mActivity);
    }

    @Override
    public void dataSuccess(TopicHotBean infoBean) {

    }
}
