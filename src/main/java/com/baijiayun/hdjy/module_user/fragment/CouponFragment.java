/*
 * Shows one category of the user's coupons in a refreshable list. newInstance stores the category
 * int in the arguments. When the view is created, initView builds the status view, refresh layout
 * and RecyclerView. registerListener then wires refresh, an RxBus reload trigger and item clicks,
 * and initData asks the presenter for the list. The presenter calls back through the view methods:
 * status switches, dataSuccess with the coupons, and loadFinish to end a load.
 */
package com.baijiayun.hdjy.module_user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.adapter.CouponAdapter;
import com.baijiayun.hdjy.module_user.bean.CouponBean;
import com.baijiayun.hdjy.module_user.mvp.contract.CouponContract;
import com.baijiayun.hdjy.module_user.mvp.presenter.CouponPresenter;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;
import com.nj.baijiayun.refresh.util.DensityUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CouponFragment extends BjyMvpFragment<CouponContract.ICouponPresenter> implements CouponContract.ICouponView {
    private CouponAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusView multipleStatusView;

    @Override
    public boolean isLazyFragment() {
        return false;
    }
    /**
     * Use this factory rather than the constructor, because initData reads the "type" argument it
     * sets.
     */
    public static Fragment newInstance(int type) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_multi_status_layout);
        initView();
        registerListener();
        initData();
    }

    private void initData() {
        // getArguments() is null if the fragment was not made by newInstance, and getInt falls
        // back to 0 when the key is missing.
        int type = getArguments().getInt("type");
        mPresenter.getCouponList(type);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The refresh layout and RecyclerView live in this content layout, so they can only be
        // looked up after it is set.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = (SmartRefreshLayout) multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(getActivity(), mRefreshLayout);
        // Both gestures stay off until the first dataSuccess with clean set, so the user cannot
        // refresh or page an empty list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        mAdapter = new CouponAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL)
                .setLineWidthPx(DensityUtil.dp2px(10f)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setPadding(DensityUtil.dp2px(10f), DensityUtil.dp2px(10f), DensityUtil.dp2px(10f), DensityUtil.dp2px(10f));
    }

    @Override
    protected void registerListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more and refresh call the same presenter method, differing only in the
                // first flag (false versus true). The overload that takes a type is used only by
                // initData.
                mPresenter.getCouponList(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getCouponList(true, false);
            }
        });
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // Any bus message of type 1002 reloads the list with the type from the arguments,
                // as on first load.
                if (rxMessageBean.getMessageType() == 1002)
                    initData();
            }
        });
        //点击跳转到首页
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CouponBean>() {
            @Override
            public void onItemClick(int position, View view, CouponBean couponBean) {
                getActivity();
                // Every item click goes to the same route with tabPosition 0, whichever coupon was
                // tapped.
                ARouter.getInstance().build("/main/mainlayout").withInt("tabPosition", 0).navigation();
            }
        });
    }

    @Override
    protected CouponContract.ICouponPresenter onCreatePresenter() {
        return new CouponPresenter(this);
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
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unregisterListener();
    }

    private void unregisterListener() {
        // Drops the RxBus subscription made in registerListener, so no reload fires after the view
        // is gone.
        RxBus.getInstanceBus().unSubscribe(this);
    }

    @Override
    public void dataSuccess(List<CouponBean> data, boolean clean) {
        // A clean result re-enables the refresh and load-more gestures that initView turned off.
        // The flag is also passed on to the adapter.
        if (clean) {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);
        }
        multipleStatusView.showContent();
        mAdapter.addAll(data, clean);
    }

    @Override
    public void loadFinish(boolean hasMore) {
        // hasMore is handed to RefreshUtils, which decides how the refresh layout ends its current
        // load.
        RefreshUtils.getInstance().finishLoading(hasMore, mRefreshLayout);
    }



}
