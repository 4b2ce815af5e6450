/*
 * Order list screen with five tabs in a ViewPager, each an OrderListFragment created with its own
 * status code (0, 1, 8, 7 and 3 in tab order) and the fragment class. ViewPagerIndicator is bound
 * to the pager, and the top bar's left button closes the screen.
 */
package com.baijiayun.hdjy.module_order.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.fragment.OrderListFragment;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/orderlist")
public class OrderMainActivity extends BjyBaseActivity {

    /*------------------订单------------------*/
    private List<Fragment> mFragments;
    private ViewPagerIndicator mViewPagerIndicator;
    private ViewPager mViewPager;
    private CommonPagerAdapter courseListTabAdapter;
    private TopBarView order_tb;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_main_activity);
        order_tb = getViewById(R.id.order_tb);
        mViewPager = getViewById(R.id.viewpager);
        mViewPagerIndicator = getViewById(R.id.view_pager_indicator);
        mFragments = new ArrayList<>();
        //订单
        mFragments.add(OrderListFragment.newInstance(0, getFragmentClazz()));
        mFragments.add(OrderListFragment.newInstance(1, getFragmentClazz()));
        mFragments.add(OrderListFragment.newInstance(8, getFragmentClazz()));
        mFragments.add(OrderListFragment.newInstance(7, getFragmentClazz()));
        mFragments.add(OrderListFragment.newInstance(3, getFragmentClazz()));

        courseListTabAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragments);
        // The offscreen limit equals the tab count, so all five fragments stay alive instead of
        // being rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPagerIndicator.setViewPager(mViewPager, 0);
        mViewPager.setAdapter(courseListTabAdapter);
    }

    /**
     * Gives every tab the same fragment class to pass to newInstance.
     */
    private Class<OrderListFragment> getFragmentClazz() {
        return OrderListFragment.class;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //顶部栏
        order_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    OrderMainActivity.this.finish();
                }
            }
        });

    }

    @Override
    protected void registerListener() {

    }

}
