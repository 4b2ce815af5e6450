/*
 * Shows coupons in four tabs, each a CouponFragment built with a different integer argument, paged
 * by a ViewPager with an indicator under the top bar. All setup happens in initView. Any top bar
 * click goes back.
 */
package com.baijiayun.hdjy.module_user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.fragment.CouponFragment;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
@Route(path = "/user/coupon")
public class CouponActivity extends BjyBaseActivity {

    private ViewPagerIndicator mPagerIndicator;
    private ViewPager mViewPager;
    private TopBarView mTopBarView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_coupon);

        mTopBarView = getViewById(R.id.topbarview);
        mViewPager = getViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the current one alive, so switching to a nearby
        // tab does not recreate its fragment.
        mViewPager.setOffscreenPageLimit(2);
        mPagerIndicator = getViewById(R.id.view_pager_indicator);
        mPagerIndicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.common_shape_pager_indicator));

        List<Fragment> fragments = new ArrayList<>();
        // The order of adds sets the tab order; each fragment gets its own argument.
        fragments.add(CouponFragment.newInstance(-1));
        fragments.add(CouponFragment.newInstance(0));
        fragments.add(CouponFragment.newInstance(1));
        fragments.add(CouponFragment.newInstance(2));

        mViewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(),fragments));
        // The indicator is bound after the adapter is set and starts at the first tab.
        mPagerIndicator.setViewPager(mViewPager, 0);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String msg) {
                // Every top bar action goes back, not only the left button.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
