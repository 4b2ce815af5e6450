/*
 * Shows a single list of the user's course items, fetched through the presenter and shown in a
 * pull-to-refresh list inside a multi-state status view. onCreateViewLazy builds the views, wires
 * the listeners and then asks the presenter for the list. The presenter answers through the view
 * callbacks, which switch the status view between loading, content, empty, error and no-network. A
 * bus subscription made in registerListener reloads the list on certain login events, and it is
 * removed when the view is destroyed.
 */
package com.baijiayun.hdjy.module_main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.adapter.MyLearnFaceAdapter;
import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MyLearnFaceContranct;
import com.baijiayun.hdjy.module_main.mvp.presenter.MyLearnFacePresenter;
import com.haibin.calendarview.CalendarDay;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;

/**
 * 我的学习
 */

public class MyLearnFaceFragment extends BjyMvpFragment<MyLearnFaceContranct.IMyLearnFacePresenter> implements MyLearnFaceContranct.IMyLearnFaceView {

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyLearnFaceAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_multi_status_layout);
        initView();
        registerListener();
        // The request is sent last because its callbacks use multipleStatusView and mAdapter. Both
        // are only set once initView has run.
        mPresenter.getMyFaceCourseList();
    }


    @Override
    public void showLoadV(String text) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The content layout is set before the refresh layout and the list are looked up inside
        // the status view. The loading state is shown at once, until a presenter callback replaces
        // it.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        multipleStatusView.showLoading();
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(getActivity(), mRefreshLayout);
        // Only pull-down refresh is enabled. Nothing in this fragment loads further pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        mAdapter = new MyLearnFaceAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void registerListener() {
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<MyLearnItemBean>() {
            @Override
            public void onItemClick(int position, View view, MyLearnItemBean myLearnItemBean) {
                // A tap opens the course info route, with the item's numeric id passed as a string
                // extra.
                ARouter.getInstance().build("/course/info")
                        .withString("course_id", String.valueOf(myLearnItemBean.getId()))
                        .navigation();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // The subscription is keyed on this fragment, so unregisterListener can remove it with the
        // same key.
        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean RxLoginBean) throws Exception {
                // Only login type 1002 reloads the list; every other type is ignored.
                if (RxLoginBean.getLoginType() == 1002) {
                    mPresenter.getMyFaceCourseList();
                }
            }
        });
    }

    @Override
    protected MyLearnFaceContranct.IMyLearnFacePresenter onCreatePresenter() {
        return new MyLearnFacePresenter(this);
    }

    @Override
    public void dataSuccess(List<MyLearnItemBean> myLearnFaceBeans) {
        multipleStatusView.showContent();
        // The status view is switched to content before the adapter is filled with the returned
        // items.
        mAdapter.addAll(myLearnFaceBeans, true);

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

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unregisterListener();
    }

    private void unregisterListener() {
        // This removes every bus subscription registered under this fragment. It runs when the
        // view is destroyed, so later login events no longer reach the presenter.
        RxBus.getInstanceBus().unSubscribe(this);
    }


    /**
     * Converts a Calendar into a CalendarDay with one empty scheme attached. Calendar.MONTH counts
     * from zero, so 1 is added: 5 March gives MONTH 2, which becomes month 3.
     */
    private CalendarDay getSchemeCalendar(Calendar calendar) {
        CalendarDay day = new CalendarDay();
        day.setYear(calendar.get(Calendar.YEAR));
        day.setMonth(calendar.get(Calendar.MONTH) + 1);
        day.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        day.addScheme(new CalendarDay.Scheme());
        return day;
    }
}
