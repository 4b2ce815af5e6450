/*
 * Lists groups under the my-group title and lets the user open a group or leave it. processLogic
 * asks the presenter for the list. The loading, no-network, empty and error view methods switch
 * the MultipleStatusView, and dataSuccess fills the adapter. Tapping a row opens
 * GroupTopicActivity with that GroupInfoBean. Tapping a row's join control goes to
 * handleUnJoinGroup, and showUnJoinConfirm and updateGroupItem serve that leave flow on the view
 * side. A CommunityMessageBean posted on the RxBus can trigger a reload of the list.
 */
package com.baijiayun.hdjy.module_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.adapter.GroupListAdapter;
import com.baijiayun.hdjy.module_community.bean.CommunityMessageBean;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.contract.MyGroupListContract;
import com.baijiayun.hdjy.module_community.presenter.MyGroupListPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyGroupListActivity extends BjyMvpActivity<MyGroupListContract.AMyGroupListPresenter>
        implements MyGroupListContract.IMyGroupListView {

    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;

    private GroupListAdapter adapter;

    @Override
    protected MyGroupListContract.AMyGroupListPresenter onCreatePresenter() {
        return new MyGroupListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_activity_group_list);
        topBarView = getViewById(R.id.top_bar_view);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The divider is a 1dp line in the common line color, with padding values 10, 0, 10, 0 dp.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL).
                setLineWidthDp(1).
                setLineColor(ContextCompat.getColor(this, R.color.common_line_color)).
                setLinePaddingDp(10, 0, 10, 0));
        adapter = new GroupListAdapter(this);
        adapter.setAllIn(true);
        recyclerView.setAdapter(adapter);

        // Empties the top bar's right-hand text; the center title is then set to the my-group
        // string.
        topBarView.getRightTextView().setText("");
        topBarView.getCenterTextView().setText(R.string.community_my_group);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<GroupInfoBean>() {
            @Override
            public void onItemClick(int position, View view, GroupInfoBean item) {
                Intent intent = new Intent(MyGroupListActivity.this, GroupTopicActivity.class);
                // Passes the row's GroupInfoBean under the key GroupTopicActivity reads; that
                // screen resolves the group id from either id field of it.
                intent.putExtra(GroupTopicActivity.EXTRA_GROUP_INFO, item);
                startActivity(intent);
            }
        });
        RxBus.getInstanceBus().registerRxBus(this, CommunityMessageBean.class, new Consumer<CommunityMessageBean>() {
            @Override
            public void accept(CommunityMessageBean communityMessageBean) throws Exception {
                // Reloads only when isFront() returns false; otherwise the event is ignored and
                // the list keeps its current rows.
                if (!isFront()) {
                    mPresenter.getGroupList();
                }
            }
        });

        adapter.setOnJoinListener(new GroupListAdapter.OnJoinListener() {
            @Override
            public void onJoinClick(int position, GroupInfoBean item) {
                // The row position travels with the item, so showUnJoinConfirm and then cancelJoin
                // receive both back.
                mPresenter.handleUnJoinGroup(position, item);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getGroupList();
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
    public void dataSuccess(List<GroupInfoBean> groupList) {
        // Switches the status view to content first, then hands the whole list to the adapter with
        // addAll and the flag true.
        multipleStatusView.showContent();
        adapter.addAll(groupList, true);
    }

    @Override
    public void showUnJoinConfirm(int position, GroupInfoBean item) {
        CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(this)
                .setTitleTxt(R.string.common_tip)
                .setContentTxt(R.string.community_unjoin_tip)
                .setNegativeTxt(R.string.common_cancel)
                .setPositiveTxt(R.string.common_confirm);
        commonMDDialog.setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
            @Override
            public void positiveClick() {
                // Only the positive button reaches the presenter. The dialog closes, then
                // cancelJoin gets the position and item the confirm was raised for.
                commonMDDialog.dismiss();
                mPresenter.cancelJoin(position, item);
            }
        });
        commonMDDialog.show();
    }

    @Override
    public void updateGroupItem(GroupInfoBean item) {
        // Removes the row by item rather than by position, then falls back to the empty state when
        // nothing is left. With one group listed, leaving it brings the count to 0 and shows the
        // empty view.
        adapter.removeItem(item);
        if (adapter.getItemCount() == 0) {
            multipleStatusView.showEmpty();
        }
    }
}
