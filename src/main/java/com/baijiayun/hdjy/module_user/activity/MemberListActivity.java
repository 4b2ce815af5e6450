/*
 * Lists membership types handed in by the caller and forwards a tapped one to the store screen.
 * The list comes as the Serializable "memberlist" extra and goes into MemberListAdapter in
 * processLogic, with no network request. Tapping a row routes to /user/memberstore with that
 * VipInfoBean under "member", the key MemberStoreActivity reads.
 */
package com.baijiayun.hdjy.module_user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.adapter.MemberListAdapter;
import com.baijiayun.hdjy.module_user.bean.VipInfoBean;
import com.baijiayun.hdjy.module_user.mvp.contract.MemberListContract;
import com.baijiayun.hdjy.module_user.mvp.presenter.MemberListPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

import java.util.List;

/**
 * 会员列表（有多种会员可开通时由 VipInterceptor 打开，extra "memberlist"）：点一项去开通页
 */
@Route(path = "/user/memberlist")
public class MemberListActivity extends BjyMvpActivity<MemberListContract.IMemberListPresenter> implements MemberListContract.IMemberListView {

    private TopBarView mTopBarView;
    private MemberListAdapter mAdapter;

    @Override
    protected MemberListContract.IMemberListPresenter onCreatePresenter() {
        return new MemberListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_member_list);
        mTopBarView = getViewById(R.id.topbarview);
        mTopBarView.getCenterTextView().setText(R.string.user_member_list);
        RecyclerView recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Dividers of 10 dp between rows, the same decoration the store screen uses.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL).setLineWidthDp(10));
        mAdapter = new MemberListAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        // This activity is not finished on a tap, so back from the store screen returns to the
        // list.
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<VipInfoBean>() {
            @Override
            public void onItemClick(int position, View view, VipInfoBean item) {
                ARouter.getInstance().build("/user/memberstore").withSerializable("member", item).navigation(MemberListActivity.this);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void processLogic(Bundle savedInstanceState) {
        // The cast only checks that the extra is a List. Its elements are not checked until they
        // are used as VipInfoBean, which is why the unchecked warning is suppressed.
        mAdapter.addAll((List<VipInfoBean>) getIntent().getSerializableExtra("memberlist"), true);
    }
}
