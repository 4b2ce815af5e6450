/*
 * Lists community groups and lets the user join or leave them. The activity is the view for
 * GroupListPresenter, which loads the list and handles join taps. The presenter answers through
 * callbacks that switch a MultipleStatusView between loading, empty, error, no-network and
 * content. Tapping a row opens GroupTopicActivity for that group, and the top bar's right text
 * opens MyGroupListActivity. Leaving a group goes through showUnJoinConfirm, whose confirm button
 * calls the presenter's join, and updateGroupItem redraws the changed row. After each pause, a bus
 * subscription reloads the list when community message events arrive.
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
import com.baijiayun.hdjy.module_community.contract.GroupListContract;
import com.baijiayun.hdjy.module_community.presenter.GroupListPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class GroupListActivity extends BjyMvpActivity<GroupListContract.AGroupListPresenter>
  implements GroupListContract.IGroupListView {

  private TopBarView topBarView;
  private MultipleStatusView multipleStatusView;
  private RecyclerView recyclerView;
  private GroupListAdapter adapter;

  @Override
  protected GroupListContract.AGroupListPresenter onCreatePresenter() {
    return new GroupListPresenter(this);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.community_activity_group_list);

    topBarView = getViewById(R.id.top_bar_view);
    multipleStatusView = getViewById(R.id.multiplestatusview);
    // The content layout is given to the status view before recyclerView is looked up below.
    multipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
    recyclerView = getViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // Draws 1 dp dividers in the common line color, inset 10 dp on the left and right.
    recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, 1)
    .setLineWidthDp(1)
    .setLineColor(ContextCompat.getColor(this, R.color.common_line_color))
    .setLinePaddingDp(10, 0, 10, 0));
    adapter = new GroupListAdapter(this);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void registerListener() {
    topBarView.setListener(new TopBarView.OnTitleBarListener() {
      @Override
      public void onClicked(View v, int action, String extra) {
        // 2: back button, 3: entry to the user's own groups
        if (action == TopBarView.ACTION_LEFT_BUTTON) {
          onBackPressed();
        }else if (action == TopBarView.ACTION_RIGHT_TEXT) {
          startActivity(new Intent(GroupListActivity.this, MyGroupListActivity.class));
        }
      }
    });
    adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<GroupInfoBean>() {
      @Override
      public void onItemClick(int position, View v, GroupInfoBean s) {
        Intent intent = new Intent(GroupListActivity.this, GroupTopicActivity.class);
        // Passes the tapped GroupInfoBean under the literal key group_info.
        intent.putExtra("group_info", s);
        startActivity(intent);
      }
    });
    adapter.setOnJoinListener(new GroupListAdapter.OnJoinListener() {
      @Override
      public void onJoinClick(int position, GroupInfoBean item) {
        // The position and item are passed to the presenter unchanged.
        mPresenter.handleJoinGroup(position, item);
      }
    });
  }

  @Override
  protected void onPause() {
    super.onPause();
    // While the screen is not in front, a CommunityMessageBean event reloads the group list.
    // The subscription of an earlier pause is dropped first, so only one stays.
    RxBus.getInstanceBus().unSubscribe(this);
    // The subscription is tied to this activity, which is also the key used by unSubscribe above.
    RxBus.getInstanceBus().registerRxBus(this, CommunityMessageBean.class, new Consumer<CommunityMessageBean>() {
      @Override
      public void accept(CommunityMessageBean communityMessageBean) throws Exception {
        // The reload runs only while isFront reports the activity is not in front, so a list the
        // user is looking at is not reloaded under them.
        if (!isFront()) {
          mPresenter.getGroupList();
        }
      }
    });
  }

  @Override
  protected void processLogic(Bundle savedInstanceState) {
    // The first load runs once the views and listeners are in place.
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
  public void dataSuccess(List<GroupInfoBean> list) {
    // The content state is shown before the new list goes to the adapter, and this also happens on
    // reloads from the bus event.
    multipleStatusView.showContent();
    adapter.addAll(list, true);
  }

  @Override
  public void showUnJoinConfirm(final int position, final GroupInfoBean item) {
    // A new dialog is built on each call, with the common tip title, the unjoin text, and cancel
    // and confirm buttons.
    final CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(this)
        .setTitleTxt(R.string.common_tip)
        .setContentTxt(R.string.community_unjoin_tip)
        .setNegativeTxt(R.string.common_cancel)
        .setPositiveTxt(R.string.common_confirm);
    commonMDDialog.setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
      @Override
      public void positiveClick() {
        // The dialog is dismissed first, then the presenter's join gets the same position and item
        // that were shown.
        commonMDDialog.dismiss();
        mPresenter.join(position, item);
      }
    });
    commonMDDialog.show();
  }

  @Override
  public void updateGroupItem(int position, GroupInfoBean bean) {
    // Only this row is redrawn and bean is not read here, so the adapter's item at this position
    // must already hold the new state.
    adapter.notifyItemChanged(position);
  }
}
