/*
 * Wraps fragments, and optionally their titles, for a ViewPager. Both constructors pass their
 * arguments straight to ViewPageAdapter.
 */
package com.baijiayun.hdjy.module_main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.baijiayun.basic.adapter.ViewPageAdapter;

import java.util.List;

public class CourseFragmentAdapter extends ViewPageAdapter {

    public CourseFragmentAdapter(FragmentManager fm,List<Fragment> fragmentList){
        super(fm,fragmentList);
    }

    public CourseFragmentAdapter(FragmentManager fm,List<Fragment> fragmentList, List<String> fragmentTitleList){
        // The title list is passed along unchanged; any match between titles and fragments by
        // position is left to ViewPageAdapter.
        super(fm,fragmentList,fragmentTitleList);
    }
}
