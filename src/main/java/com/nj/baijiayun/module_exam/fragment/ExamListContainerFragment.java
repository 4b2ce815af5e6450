/*
 * Hosts the homework list as five tabs over a ViewPager. Each tab is an ExamListFragment for one
 * status filter, and all of them share the same course id and period. The title bar shows a
 * default heading unless a non-empty title was passed to newInstance. Tab labels and pages are
 * built as two lists in the same order, so index i of one belongs with index i of the other.
 */
package com.nj.baijiayun.module_exam.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baijiayun.basic.fragment.BaseFragment;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.nj.baijiayun.module_common.fragment.BjyBaseFragment;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.adapter.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamListContainerFragment extends BjyBaseFragment {

    private TopBarView mTopBarView;
    private TabLayout mTabExamList;
    private ViewPager mViewPager;
    private List<BaseFragment> fragments;
    private List<String> titles;
    private CommonPagerAdapter mPagerAdapter;

    /**
     * A null title is not stored, so getString later returns null and the default heading stays.
     */
    public static ExamListContainerFragment newInstance(int courseId, String period, String title) {
        Bundle bundle = new Bundle();
        ExamListContainerFragment fragment = new ExamListContainerFragment();
        bundle.putInt("courseId", courseId);
        bundle.putString("period", period);
        if (title!=null){
            bundle.putString("title", title);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The lists are rebuilt on each view creation, so a recreated view does not gain duplicate
        // tabs.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        setContentView(R.layout.exam_fragment_list_container);
        mTopBarView = findViewById(R.id.top_bar_view);
        mTabExamList = findViewById(R.id.tab_exam_list);
        mViewPager = findViewById(R.id.vp_exam_list);

        mTopBarView.getCenterTextView().setText("我的作业");

        // A missing courseId reads as 0, and period may be null.
        int courseId = getArguments().getInt("courseId", 0);
        String period = getArguments().getString("period");
        String title = getArguments().getString("title");
        if (!StringUtils.isEmpty(title)){
            mTopBarView.getCenterTextView().setText(title);
        }
        titles.add("全部");
        titles.add("未完成");
        titles.add("待批阅");
        titles.add("已完成");
        titles.add("已过期");
        // Tab position and status code differ: the tabs pass 0, 3, 1, 2 and 4. So the second tab
        // (unfinished) sends 3 and the third (awaiting marking) sends 1.
        fragments.add(ExamListFragment.newInstance(0, courseId, period));
        fragments.add(ExamListFragment.newInstance(3, courseId,period));
        fragments.add(ExamListFragment.newInstance(1, courseId, period));
        fragments.add(ExamListFragment.newInstance(2, courseId, period));
        fragments.add(ExamListFragment.newInstance(4, courseId, period));
        // The child fragment manager is used because the pages are nested inside this fragment;
        // setupWithViewPager then takes the tab labels from the adapter's page titles.
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mPagerAdapter);
        mTabExamList.setupWithViewPager(mViewPager);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
