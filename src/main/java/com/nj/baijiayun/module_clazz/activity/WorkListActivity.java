/*
 * Tabbed homework list with one WorkListFragment per status, each built from the same course and
 * period extras, opening on the tab whose status matches the "status" extra.
 */
package com.nj.baijiayun.module_clazz.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v4.app.Fragment;

import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.fragment.WorkListFragment;
import com.nj.baijiayun.module_common.template.multiTab.AbstractMultTabActivity;

import java.util.ArrayList;

@Route(path = "/clazz/worklist")
public class WorkListActivity extends AbstractMultTabActivity {
    private int status;
    /**
     * Maps tab index to status code; the order 1, 2, 3, 5, 4 puts expired (5) on tab 3 and closed
     * (4) on tab 4.
     */
    int[] type = {1, 2, 3, 5, 4};

    @Override
    protected int getPageTitle() {
        return R.string.clazz_activity_work_list;
    }

    @Override
    public String[] addTabs() {
        return getResources().getStringArray(R.array.clazz_work_array);
    }

    @Override
    public void setTab() {
        // Without the extra, status keeps its field value 0, which matches no entry in type, so
        // the pager stays on its default page.
        status= getIntent().getIntExtra("status",status);
        super.setTab();
        jumpDefaultTab();
    }

    /**
     * Selects the tab whose code equals status, e.g. status 5 selects index 3.
     */
    private void jumpDefaultTab() {
        for (int i = 0;i<type.length;i++){
            if (status == type[i]){
                getVp().setCurrentItem(i);
            }
        }
    }

    @Override
    public ArrayList<Fragment> addFragment() {
        String courseId = getIntent().getStringExtra("courseId");
        String moduleId = getIntent().getStringExtra("period");
        // The fixed count of 5 equals type.length, so tab i holds the fragment for type[i].
        for (int i = 0;i<5;i++){
            fragments.add(WorkListFragment.newInstance(courseId,type[i],moduleId));
        }
        return fragments;
    }
}
