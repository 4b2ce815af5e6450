/*
 * Community home screen, opened through the /community/main route. It holds two pages in a
 * ViewPager, a CommunityHotFragment and a CommunityMainFragment, switched by an indicator that
 * sits in the top bar, plus an edit button that opens TopicPublishActivity. initView finds the
 * views and builds the pager, registerListener attaches the clicks, and processLogic does nothing.
 */
package com.baijiayun.hdjy.module_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.fragment.CommunityHotFragment;
import com.baijiayun.hdjy.module_community.fragment.CommunityMainFragment;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/community/main")
public class CommunityMainActivity extends BjyBaseActivity {
  /**
   * Type codes handed to the page fragments: TYPE_HOT goes to the first page and TYPE_NEWEST to
   * the second.
   */
  public static final int TYPE_HOT = 1;
  public static final int TYPE_NEWEST = 2;

  private TopBarView topBarView;
  private ViewPagerIndicator viewPagerIndicator;
  private ViewPager viewPager;
  private ImageView editIv;

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.community_activity_main);

    topBarView = getViewById(R.id.top_bar_view);
    // The indicator is inside the top bar's custom center view rather than the activity layout, so
    // it is looked up there.
    viewPagerIndicator = topBarView.getCenterCustomView().findViewById(R.id.view_pager_indicator);
    viewPager = getViewById(R.id.view_pager);
    List fragmentList = new ArrayList<>();
    fragmentList.add(CommunityHotFragment.newInstance(TYPE_HOT, CommunityHotFragment.class));
    fragmentList.add(CommunityMainFragment.newInstance(TYPE_NEWEST, CommunityMainFragment.class));
    CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList);
    viewPager.setAdapter(adapter);
    // Bound once the adapter is set, starting on page 0.
    viewPagerIndicator.setViewPager(viewPager, 0);

    editIv = getViewById(R.id.iv_edit);
  }

  @Override
  protected void registerListener() {
    editIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Topic publishing opens only when checkLogin passes.
        if (checkLogin()) {
          startActivity(new Intent(CommunityMainActivity.this, TopicPublishActivity.class));
        }
      }
    });
    topBarView.setListener(new TopBarView.OnTitleBarListener() {
      @Override
      public void onClicked(View v, int action, String extra) {
        // Any top bar action, whatever its action code, goes back.
        onBackPressed();
      }
    });
  }

  @Override
  protected void processLogic(Bundle savedInstanceState) {
  }

}
