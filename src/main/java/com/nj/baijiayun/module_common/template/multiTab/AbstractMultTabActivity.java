/*
 * Activity shell for a tab bar over a ViewPager. initView inflates the layout, finds the views and
 * sets the top bar title from the subclass's string resource, then setTab gets titles and
 * fragments from the subclass. initTab builds a TabFragmentPagerAdapter, links the TabLayout to
 * the pager and can widen the indicator. Titles and fragments are matched by index.
 */
package com.nj.baijiayun.module_common.template.multiTab;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.baijiayun.basic.utils.ScreenUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;
import com.nj.baijiayun.module_common.helper.TabLayoutHelper;

import java.util.ArrayList;

/**
 * TabLayout的容器Activity
 */
public abstract class AbstractMultTabActivity extends BjyBaseActivity {

    protected TabLayout mTabLayout;
    protected LinearLayout mFilterLayout;
    protected ViewPager mVp;
    private TabFragmentPagerAdapter adapter;
    public ArrayList<Fragment> fragments;
    private String[] titles;
    protected TopBarView mTopBarView;

    private boolean isNeedChangeTabIndicatorWidth = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_activity_mult_tab);
        // Errors while finding views or setting the title are printed and swallowed, and setup
        // goes on to setTab.
        try {
            mFilterLayout = findViewById(R.id.filter_ll);
            mTabLayout = findViewById(R.id.tabLayout);
            mVp= findViewById(R.id.vp);
            mTopBarView=findViewById(R.id.top_bar_view);
            mTopBarView.getCenterTextView().setText(getString(getPageTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This empty list is only a placeholder, because setTab replaces it with the result of
        // addFragment.
        fragments = new ArrayList<>();
        setTab();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void registerListener() {

    }

    protected abstract int getPageTitle();

    /**
     * 必须重写 addFragment
     */

    public void setTab() {
        // The adapter reads titles by page position, so addTabs must return at least as many
        // entries as addFragment returns fragments.
        String[] tabs = addTabs();
        fragments = addFragment();
        initTab(tabs, fragments);

    }

    public void initTab(String[] titleStr, ArrayList<Fragment> fragments) {
        this.titles = titleStr;
        this.fragments = fragments;
        // initVp runs before the adapter is attached, which lets a subclass configure the pager
        // first.
        initVp();
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVp.setAdapter(adapter);
        // The mode is set before setupWithViewPager builds the tabs from the adapter's titles.
        setTabLayoutModel(mTabLayout);
        mTabLayout.setupWithViewPager(mVp);
        // This resizes the indicator only after the tabs exist, measuring against the full screen
        // width.
        if (isNeedChangeTabIndicatorWidth) {
            TabLayoutHelper.setIndicatorWithEqualsText(mTabLayout, ScreenUtils.getScreenWidth());
        }

    }

    /**
     * The flag is read only in initTab, so this has to be called before setTab runs for the change
     * to take effect.
     */
    public void setNeedChangeTabIndicatorWidth(boolean needChangeTabIndicatorWidth) {
        //如需改变tab指示器宽度，用这种方法
        isNeedChangeTabIndicatorWidth = needChangeTabIndicatorWidth;
    }

    public TabLayout getabLayout() {
        return mTabLayout;
    }

    public void initVp() {

    }

    /**
     * tablayout显示模式
     */
    public void setTabLayoutModel(TabLayout tabLayout) {
        // Fixed mode shares the width among all tabs without scrolling, so a subclass with many
        // tabs can override this.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * @return Fragment集合
     */
    public abstract ArrayList<Fragment> addFragment();

    public abstract String[] addTabs();

    public TabFragmentPagerAdapter getVpAdapter() {
        return adapter;
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public ViewPager getVp(){
        return mVp;
    }




}
