/*
 * Pager adapter over a list of fragments that can be swapped at run time. Each page is identified
 * by its fragment instance, and getItemPosition reports pages that are no longer in the current
 * list as removed, so ViewPager drops them after setFragmentList. Titles come from an optional
 * parallel list.
 */
package com.baijiayun.basic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 页面适配器，可带标题（与 TabLayout 联动时显示）。
 * {@link #setFragmentList(List)} 可换一组新页面。
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mFragmentList;
    private List<String> mTitles;

    public CommonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        this(fm, fragmentList, null);
    }

    public CommonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> titles) {
        super(fm);
        // A null list becomes an empty one, so getCount is 0 and no page is asked for.
        mFragmentList = fragmentList != null ? fragmentList : new ArrayList<Fragment>();
        mTitles = titles;
    }

    public void setFragmentList(List<? extends Fragment> fragmentList) {
        mFragmentList = fragmentList != null ? fragmentList : new ArrayList<Fragment>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * 以 Fragment 实例区分页面，换了新列表后新 Fragment 不会复用旧页面。
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each page's fragment tag from this id.
        return System.identityHashCode(mFragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragmentList.indexOf(object);
        // POSITION_NONE makes ViewPager destroy a page whose fragment is not in the new list. A
        // fragment that is still present reports its new index.
        return index >= 0 ? index : PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If the title list is missing or shorter than the page list, the base class title is
        // returned, which is null.
        if (mTitles != null && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return super.getPageTitle(position);
    }
}
