/*
 * Shows all exams in a five-tab pager, one ExamListFragment per exam state. initView builds the
 * title list and the fragment list in matching order and gives both to a CommonPagerAdapter on the
 * ViewPager. The TabLayout then mirrors the pager. No course filter is applied: every fragment
 * gets course id 0 and an empty title.
 */
package com.nj.baijiayun.module_exam.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.baijiayun.basic.fragment.BaseFragment;
import com.baijiayun.basic.widget.TopBarView;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.adapter.CommonPagerAdapter;
import com.nj.baijiayun.module_exam.fragment.ExamListFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/exam/newlist")
public class NewExamListActivity extends BjyBaseActivity {
    private TopBarView mTopBarView;
    private TabLayout mTabExamList;
    private ViewPager mVpExamList;

    /**
     * Pager pages; index i must match titles index i, because the adapter receives both lists
     * together.
     */
    private List<BaseFragment> fragments;
    /**
     * Tab labels, in the same order as the fragments.
     */
    private List<String> titles;
    private CommonPagerAdapter mPagerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.exam_fragment_list_container);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mTabExamList = (TabLayout) findViewById(R.id.tab_exam_list);
        mVpExamList = (ViewPager) findViewById(R.id.vp_exam_list);

        // Sets the top bar heading; this activity reads no extras, so the heading is fixed.
        mTopBarView.getCenterTextView().setText("考试");
        titles.add("全部");
        titles.add("未完成");
        titles.add("待批阅");
        titles.add("已完成");
        titles.add("已关闭");

        // The first argument is the states code of each title above: 全部=0, 未完成=3, 待批阅=1,
        // 已完成=2, 已关闭=4 (the same codes as ExamListContainerFragment).
        fragments.add(ExamListFragment.newInstance(0, 0, ""));
        fragments.add(ExamListFragment.newInstance(3, 0, ""));
        fragments.add(ExamListFragment.newInstance(1, 0, ""));
        fragments.add(ExamListFragment.newInstance(2, 0, ""));
        fragments.add(ExamListFragment.newInstance(4, 0, ""));

        // Uses the activity's fragment manager because the pager lives directly in this activity's
        // layout.
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVpExamList.setAdapter(mPagerAdapter);
        // The tabs take their labels from the adapter's page titles. This call must follow
        // setAdapter, or the tab strip has no pages to mirror.
        mTabExamList.setupWithViewPager(mVpExamList);
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
