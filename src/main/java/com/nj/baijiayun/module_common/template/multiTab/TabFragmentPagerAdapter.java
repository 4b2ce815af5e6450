/*
 * Pages through a caller-supplied fragment list, with optional tab titles taken from either an
 * array or a list. The page count is the number of fragments, and titles are read at the same
 * positions.
 */
package com.nj.baijiayun.module_common.template.multiTab;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    private String[] titles;
    private List<String> titlesArray;

    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        // The caller's list is kept by reference, so changes to it appear once
        // notifyDataSetChanged is called.
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * With no titles set, getPageTitle returns an empty string for every page.
     */
    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titlesArray) {
        super(fm);
        this.fragments = fragments;
        this.titlesArray = titlesArray;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 必须重写 getPageTitle
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The array is checked first and an empty array falls through to the list; a title source
        // shorter than the fragment list fails when a later position is read.
        if (titles != null && titles.length > 0) {
            return titles[position];
        } else if (titlesArray != null && titlesArray.size() > 0) {
            return titlesArray.get(position);
        } else {
            return "";
        }
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
        // fragments swapped into the list are shown instead of kept stale ones.
        return POSITION_NONE;
    }
}
