/*
 * Shows one status-filtered list of exams inside a MultipleStatusView that switches between
 * loading, content, empty, error and no-network states. newInstance stores the status code, course
 * id and period. initView hands the course data to the presenter and starts the first request, and
 * the presenter answers through the View callbacks below. Pull-to-refresh and load-more stay
 * disabled until the first successful result. A retry tap or any RxExamMessage on the bus reloads
 * from scratch.
 */
package com.nj.baijiayun.module_exam.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.adapter.ExamListAdapter;
import com.nj.baijiayun.module_exam.bean.ExamListBean;
import com.nj.baijiayun.module_exam.bean.RxExamMessage;
import com.nj.baijiayun.module_exam.mvp.contract.ExamListContract;
import com.nj.baijiayun.module_exam.mvp.presenter.ExamListPresenter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;
import com.nj.baijiayun.refresh.util.DensityUtil;

import java.util.List;

/**
 * 描述：考试/作业列表
 */
public class ExamListFragment extends BjyMvpFragment<ExamListContract.Presenter> implements ExamListContract.View {

    private RecyclerView mRecyclerView;
    private ExamListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusView multipleStatusView;
    /**
     * Status code sent with every list request, taken from the "type" argument.
     */
    private int type;


    /**
     * position is stored as the status code, not as a tab index.
     */
    public static ExamListFragment newInstance(int position, int courseId, String period) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        bundle.putInt("courseId", courseId);
        bundle.putString("period", period);
        ExamListFragment fragment = new ExamListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ExamListFragment() {
    }

    @Override
    protected ExamListContract.Presenter onCreatePresenter() {
        return new ExamListPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        initView();
        registerListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // The layout is set here rather than in onCreateViewLazy, and it must come before every
        // findViewById below.
        setContentView(R.layout.exam_fragment_exam_list);
        type = getArguments().getInt("type");
        int courseId = getArguments().getInt("courseId", 0);
        String period = getArguments().getString("period");

        // The getExamList calls never pass course id or period, so both go to the presenter first.
        mPresenter.initCourseId(courseId, period);
        multipleStatusView = findViewById(R.id.multiplestatusview);
        // The refresh layout and list live in the content view set here, so they are looked up
        // through multipleStatusView.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(getActivity(), mRefreshLayout);
        // Both gestures start off, so no pull can fire before the first load; dataSuccess turns
        // them on.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        mRecyclerView.setPadding(0, DensityUtil.dp2px(8f), 0, DensityUtil.dp2px(8f));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new ExamListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Both flags are true here, on retry and on bus messages. Pull-to-refresh passes true then
        // false, and load-more passes false for both.
        mPresenter.getExamList(1, type, true, true);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getExamList(1, type, false, false);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getExamList(1, type, true, false);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getExamList(1, type, true, true);
            }
        });

        // The fragment is registered as the subscriber. Every RxExamMessage triggers the same full
        // reload as a retry, whatever the message carries.
        RxBus.getInstanceBus().registerRxBus(this, RxExamMessage.class, message -> {
            mPresenter.getExamList(1, type, true, true);
        });
    }

    /**
     * isFirst goes straight to the adapter's addAll, and the status view switches to content even
     * when the list is empty.
     */
    @Override
    public void dataSuccess(List<ExamListBean> list, boolean isFirst) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        multipleStatusView.showContent();
        mAdapter.addAll(list, isFirst);
    }

    /**
     * enable is forwarded unchanged to RefreshUtils.finishLoading together with the refresh
     * layout.
     */
    @Override
    public void loadFinished(boolean enable) {
        RefreshUtils.getInstance().finishLoading(enable, mRefreshLayout);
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
        return false;
    }
}
