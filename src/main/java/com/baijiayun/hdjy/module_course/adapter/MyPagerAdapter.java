/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of tab titles, both matched
 * by index. getCount follows the fragment list and getPageTitle reads the title at the same
 * position, so the titles list must be at least as long as the fragments list.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fragment集合
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * title集合
     */
    private final List<String> mTitles;

    /**
     *
     * @param fm
     * @param mFragments  fragment集合
     * @param mTitle title集合
     */
    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, List<String> mTitle) {
        super(fm);

        // Both lists are kept as passed, so the caller's later changes affect the pages.
        this.mFragments = mFragments;
        this.mTitles = mTitle;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);//页卡标题
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
        // fragment for the position.
        return mFragments.get(position);
    }
}
