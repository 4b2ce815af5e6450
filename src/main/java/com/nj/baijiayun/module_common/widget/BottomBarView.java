/*
 * Combines a paging container and a bottom tab bar, both taken from an inflated layout, into one
 * view. Chained setters hold a copy of the page fragments and pass colors, icons and titles to the
 * tab bar. bindFragment must run after those setters: it builds the tabs, fills the pager, selects
 * the start page and hands the pager to the tab bar. After that, switchFragment and the badge and
 * title methods act on the bound pages and tabs.
 */
package com.nj.baijiayun.module_common.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baijiayun.basic.adapter.ViewPageAdapter;
import com.baijiayun.basic.widget.JPTabBar;
import com.baijiayun.basic.widget.MyViewPager;
import com.baijiayun.basic.widget.jptabbar.OnTabSelectListener;
import com.nj.baijiayun.module_common.R;

import java.util.ArrayList;
import java.util.List;

public class BottomBarView extends LinearLayout {
    private MyViewPager mViewPager;
    private View mView;
    /**
     * Filled by setFragments. Both bindFragment and switchFragment index into it, so it must be
     * set before either of them is called.
     */
    private List<Fragment> mFragments;
    private JPTabBar bottomNavigationBar;


    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The root is non-null, so the layout's children are attached to this view and the
        // inflater returns this view itself.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottombar_view, this);
        mViewPager = mView.findViewById(R.id.main_vp);
        bottomNavigationBar = mView.findViewById(R.id.tabbar);
    }


    public BottomBarView setFragments(List<Fragment> list) {
        // Copies the caller's list into a new list, so later adds or removes on the caller's list
        // do not change the pages.
        mFragments = new ArrayList<>();
        mFragments.addAll(list);
        return this;
    }

    public BottomBarView setBottomTextNoColor(int color) {
        bottomNavigationBar.setNormalColor(color);
        return this;
    }

    public BottomBarView setBottomTextSelectColor(int color) {
        bottomNavigationBar.setSelectedColor(color);
        return this;
    }

    public BottomBarView setBottomNoIcon(int... ids) {
        bottomNavigationBar.setNormalIcons(ids);
        return this;
    }

    public BottomBarView setBottomSelectIcon(int... idsSelect) {
        bottomNavigationBar.setSelectedIcons(idsSelect);
        return this;
    }

    public BottomBarView setBottomTextNoIcon(int... ids){
        bottomNavigationBar.setNormalIcons(ids);
        return this;
    }

    public BottomBarView setBottomTextSelectIcon(int... ids){
        bottomNavigationBar.setSelectedTextIcons(ids);
        return this;
    }

    public BottomBarView setBottomTitles(String... titles) {
        bottomNavigationBar.setTitles(titles);
        return this;
    }

    public void bindFragment(FragmentManager fragmentManager, int selectIndex) {
        // Builds the tabs from the titles, icons and colors set so far, so those setters have to
        // be called before this.
        bottomNavigationBar.generate();
        mViewPager.setAdapter(new ViewPageAdapter(fragmentManager, mFragments));
        mViewPager.setCurrentItem(selectIndex);
        // Sets the limit to the page count, so every fragment stays alive once it has been
        // created. For example, with 4 fragments the limit is 4.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Runs last, so the tab bar gets a pager that already has its adapter and current item.
        bottomNavigationBar.setContainer(mViewPager);
    }

    public void setBadge(int position, String message) {
        bottomNavigationBar.showBadge(position, message);
    }

    public void hindBadge(int position){
        bottomNavigationBar.hideBadge(position);
    }

    public void setBottomLister(OnTabSelectListener listener) {
        bottomNavigationBar.setTabListener(listener);
    }

    public void setTitle(int position,String str){
        bottomNavigationBar.setTitle(position, str);
    }



    private void setVp(int id) {
        switch (id) {
            default:
                mViewPager.setCurrentItem(id);
                return;
        }
    }

    public void switchFragment(int position, Bundle bundle) {
        // The arguments are set before the page changes. A null bundle keeps whatever arguments
        // the fragment already has.
        if (bundle != null)
            mFragments.get(position).setArguments(bundle);
        setVp(position);
    }

    /**
     * Switches pages without setting any arguments.
     */
    public void switchFragment(int position) {
        switchFragment(position, null);
    }


}
