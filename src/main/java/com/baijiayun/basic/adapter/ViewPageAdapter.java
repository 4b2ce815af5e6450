/*
 * Pager adapter over a fixed list of fragments, with optional titles from a parallel list. A null
 * fragment list counts as zero pages.
 */
package com.baijiayun.basic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组固定的 Fragment 页面，可带标题。
 */
public class ViewPageAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragmentList;
    private final List<String> mTitleList;

    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        this(fm, fragmentList, null);
    }

    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> titleList) {
        super(fm);
        // The caller's list object is kept, not copied.
        mFragmentList = fragmentList;
        mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // ViewPager asks only for positions below getCount, so a null list, which counts as zero
        // pages, does not reach this call.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short title list falls back to the base class title, which is null.
        if (mTitleList != null && position < mTitleList.size()) {
            return mTitleList.get(position);
        }
        return super.getPageTitle(position);
    }
}
