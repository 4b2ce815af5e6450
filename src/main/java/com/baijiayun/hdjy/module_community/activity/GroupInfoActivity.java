/*
 * Shows one group's details. processLogic reads a GroupDetailBean parcel from the launching intent
 * under EXTRA_GROUP_INFO, gives it to GroupInfoAdapter and puts the group name in the top bar
 * title. It relies on initView having created the adapter and the top bar first.
 */
package com.baijiayun.hdjy.module_community.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.adapter.GroupInfoAdapter;
import com.baijiayun.hdjy.module_community.bean.GroupDetailBean;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

public class GroupInfoActivity extends BjyBaseActivity {
  /**
   * Key of the intent extra that holds the GroupDetailBean shown by processLogic.
   */
  public static final String EXTRA_GROUP_INFO = "group_info";

  private TopBarView topBarView;
  private RecyclerView recyclerView;
  private GroupInfoAdapter adapter;

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.community_activity_group_info);

    topBarView = getViewById(R.id.top_bar_view);
    recyclerView = getViewById(R.id.recyclerView);
    // A vertical grid with six columns.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
    adapter = new GroupInfoAdapter(this);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void registerListener() {
    topBarView.setListener(new TopBarView.OnTitleBarListener() {
      @Override
      public void onClicked(View v, int action, String extra) {
        onBackPressed();
      }
    });
  }

  @Override
  protected void processLogic(Bundle savedInstanceState) {
    GroupDetailBean groupDetailBean = getIntent().getParcelableExtra(EXTRA_GROUP_INFO);
    adapter.setData(groupDetailBean);
    // The title comes from the group_info part of the detail bean.
    topBarView.getCenterTextView().setText(groupDetailBean.getGroup_info().getName());
  }
}
