/*
 * Supplies a ViewPager with fragments from a list the caller owns, pairing each page with the
 * title at the same index. The adapter keeps the list references rather than copies, so later
 * changes to them count.
 */
package com.nj.baijiayun.module_exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 页面适配器：页面与标题按下标对应；列表增加页面后调用 notifyDataSetChanged 即可显示
 */
public class CommonPagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public CommonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    public CommonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so a null list never reaches this
        // line.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No titles, or fewer titles than pages, give null for the extra pages; e.g. 3 pages and 2
        // titles leave page 2 untitled.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
