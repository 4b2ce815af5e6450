/*
 * Course browsing screen with a top bar, a drop-down filter menu and a refreshable course list,
 * driven by CourseMainPresenter through the CourseItemView callbacks. When the view is created, it
 * finds its views, wires the listeners, and then asks the presenter for filter options and the
 * first page. The options come back in initFilterDropView, which builds the menu. A course type
 * passed in the arguments preselects the menu each time the page becomes visible, until the user
 * applies a filter and the arguments are dropped.
 */
package com.baijiayun.hdjy.module_main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.basic.utils.ToActivityUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.adapter.CourseMainAdapter;
import com.baijiayun.hdjy.module_main.adapter.CourseMenuAdapter;
import com.baijiayun.hdjy.module_main.bean.CourseFilterResult;
import com.baijiayun.hdjy.module_main.bean.CourseFilterSource;
import com.baijiayun.hdjy.module_main.bean.CourseItemListData;
import com.baijiayun.hdjy.module_main.mvp.contract.CourseItemContranct;
import com.baijiayun.hdjy.module_main.mvp.presenter.CourseMainPresenter;
import com.baijiayun.hdjy.module_main.ui.CourseSearchActivity;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.widget.dropmenu.DropDownMenu;
import com.nj.baijiayun.refresh.smartrv.INxOnRefreshListener;
import com.nj.baijiayun.refresh.smartrv.INxRefreshLayout;
import com.nj.baijiayun.refresh.smartrv.NxRefreshView;

import java.util.List;

/**
 * 课程筛选页面
 */

public class CourseMainFragment extends BjyMvpFragment<CourseMainPresenter> implements CourseItemContranct.CourseItemView {
    /**
     * Argument key for the course type that the menu preselects when the page becomes visible.
     */
    public static final String EXTRA_COURSE_TYPE = "extra_course_type";
    private DropDownMenu dropDownMenu;
    private TopBarView course_tb;
    private MultipleStatusView multipleStatusView;
    private NxRefreshView swipeRefreshLayout;
    private View fake_status_bar;


    private CourseMenuAdapter dropMenuAdapter;
    private CourseMainAdapter mAdapter;
    /**
     * Stays 0 when the arguments are missing or carry no course type.
     */
    private int mCourseType = 0;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.baijiayun.hdjy.module_main.R.layout.main_coursemain_layout);
        fake_status_bar = getViewById(R.id.fake_status_bar);
        // Devices on Android 6.0 (API 23) and up use statusbar_color; older ones use
        // statusbar_color_K.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color);
        } else {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
        }
        initView();
        registerListener();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getArguments() != null) {
                mCourseType = getArguments().getInt(EXTRA_COURSE_TYPE, 0);
                if (dropMenuAdapter != null) {
                    dropMenuAdapter.resetSelection(mCourseType);
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        dropDownMenu = getViewById(com.baijiayun.hdjy.module_main.R.id.dropDownMenu);
        multipleStatusView = getViewById(com.baijiayun.hdjy.module_main.R.id.mFilterContentView);
        multipleStatusView.setContentViewResId(com.baijiayun.hdjy.module_main.R.layout.basic_nxrefresh_layout);
        course_tb = getViewById(com.baijiayun.hdjy.module_main.R.id.course_tb);
        swipeRefreshLayout = getViewById(com.baijiayun.hdjy.module_main.R.id.refreshLayout);
        mAdapter = new CourseMainAdapter(getActivity());
        swipeRefreshLayout.setAdapter(mAdapter);
    }

    @Override
    protected CourseMainPresenter onCreatePresenter() {
        return new CourseMainPresenter(this);
    }

    private void initData() {
        // The filter options arrive later in initFilterDropView; the item request below runs
        // without waiting for them.
        mPresenter.getFilterInfo();
        // Only this first load passes true as the second flag; pull-to-refresh and load-more both
        // pass false.
        mPresenter.getItemData(true, true);

    }

    @Override
    public void SuccessData(List<CourseItemListData> dataList, boolean mRefresh) {
        if (mRefresh) {
            swipeRefreshLayout.finishRefresh();
        }
        multipleStatusView.showContent();
        swipeRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void isLoadData(boolean isHasMoreDatas) {
        RefreshUtils.getInstance().finishLoading(isHasMoreDatas, swipeRefreshLayout);
    }

    @Override
    public void initFilterDropView(CourseFilterSource filterSourceBean) {
        String headers[] = {"分类", "排序", "筛选"};
        dropMenuAdapter = new CourseMenuAdapter(getActivity(), headers, filterSourceBean);
        dropDownMenu.setMenuAdapter(dropMenuAdapter);
        dropMenuAdapter.setOnFilterDoneListener(new CourseMenuAdapter.OnFilterDoneListener() {
            @Override
            public void onFilterDone(CourseFilterResult courseResult) {
                dropDownMenu.close();
                mPresenter.getItemData(courseResult);
                // Dropping the arguments stops setUserVisibleHint from resetting the menu to the
                // passed course type after the user has chosen a filter.
                CourseMainFragment.this.setArguments(null);
            }
        });
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new INxOnRefreshListener() {
            @Override
            public void onRefresh(INxRefreshLayout refreshlayout) {
                // The first flag tells a refresh (true) from a load-more (false); SuccessData
                // receives it back as mRefresh.
                mPresenter.getItemData(true, false);
            }

            @Override
            public void onLoadMore(INxRefreshLayout refreshlayout) {
                mPresenter.getItemData(false, false);
            }
        });
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 4 为搜索按钮
                if (action == TopBarView.ACTION_RIGHT_BUTTON) {
                    ToActivityUtil.newInsance().toNextActivity(getActivity(), CourseSearchActivity.class);
                }
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button on the error or empty view leaves it to the presenter to repeat
                // its last request.
                mPresenter.retry();
            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }
}
