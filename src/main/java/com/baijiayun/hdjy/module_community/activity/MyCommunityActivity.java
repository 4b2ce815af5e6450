/*
 * Hosts two MyCommunityFragment pages in a ViewPager with a tab indicator, reachable through the
 * router path on the class. It has no presenter and loads nothing itself: processLogic is empty,
 * so all data loading is left to the two fragments.
 */
package com.baijiayun.hdjy.module_community.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.fragment.MyCommunityFragment;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/community/mycommunity")
public class MyCommunityActivity extends BjyBaseActivity {

    private TopBarView topBarView;

    private ViewPager viewPager;
    private ViewPagerIndicator viewPagerIndicator;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_my_community);

        topBarView = getViewById(R.id.top_bar_view);

        viewPager = getViewById(R.id.view_pager);
        viewPagerIndicator = getViewById(R.id.view_pager_indicator);

        List<Fragment> fragments = new ArrayList<>();
        // The first argument, 1 or 2, is what tells the two pages apart; both share the same
        // fragment class, and the indicator starts on the first page.
        fragments.add(MyCommunityFragment.newInstance(1, MyCommunityFragment.class));
        fragments.add(MyCommunityFragment.newInstance(2, MyCommunityFragment.class));

        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPagerIndicator.setViewPager(viewPager, 0);

    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Every top bar action goes back, whichever button was pressed.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
