/*
 * Builds a pull-to-refresh list by nesting views: a SmartRefreshLayout inside this frame, with a
 * RecyclerView inside it. The list starts with a vertical LinearLayoutManager, and both views fill
 * their parent. Refresh and load-more calls go through a strategy object, which hands listeners
 * this view as the owner. The no-more-data calls go straight to the refresh layout, and the list
 * calls go straight to the RecyclerView. Each setter returns this view, so calls can be chained.
 */
package com.nj.baijiayun.refresh.smartrv;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.smartrv.strategy.SmartRefreshStrategy;

/**
 * 带下拉刷新、上拉加载的列表：SmartRefreshLayout 包裹一个 RecyclerView（默认竖直线性布局）
 */
public class NxRefreshView extends FrameLayout implements INxRefreshLayout, IRecycleViewInterface, INxRefreshInterface {

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final INxRefreshLayoutStrategy mStrategy;

    public NxRefreshView(Context context) {
        this(context, null);
    }

    public NxRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NxRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // createRefreshLayoutView runs from the constructor, so an override can't use its own
        // subclass's fields. It must return a SmartRefreshLayout, or this cast throws
        // ClassCastException.
        mRefreshLayout = (SmartRefreshLayout) createRefreshLayoutView();
        mRecyclerView = new RecyclerView(context);
        // This is only the default, and setLayoutManager can replace it; setSpanSizeLookup has an
        // effect only once a GridLayoutManager has been set.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The strategy is created after both views are attached, and it gets the same refresh
        // layout as its View argument.
        mStrategy = createStrategy(this, mRefreshLayout);
        // initExtra runs last, so the global extra sees a list that is already inside the layout
        // and already has its layout manager.
        initExtra();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 设置是否没有更多数据
     */
    public NxRefreshView setNoMoreData(boolean noMoreData) {
        mRefreshLayout.setNoMoreData(noMoreData);
        return this;
    }

    /**
     * 完成加载并标记没有更多数据
     */
    public NxRefreshView finishLoadMoreWithNoMoreData() {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        return this;
    }

    //<editor-fold desc="INxRefreshInterface">

    @Override
    public INxRefreshLayoutStrategy createStrategy(INxRefreshLayout refreshLayout, View view) {
        // The strategy casts view back to SmartRefreshLayout, and passing this view as the owner
        // is what lets refresh callbacks receive the NxRefreshView.
        return new SmartRefreshStrategy(refreshLayout, (SmartRefreshLayout) view);
    }

    @Override
    public void initExtra() {
        NxRefreshConfig config = NxRefreshConfig.get();
        // If there is no config or no default extra, the list is left unchanged.
        if (config != null && config.getDefaultExtra() != null) {
            config.getDefaultExtra().setExtra(mRecyclerView);
        }
    }

    @Override
    public ViewGroup createRefreshLayoutView() {
        return new SmartRefreshLayout(getContext());
    }

    //</editor-fold>

    //<editor-fold desc="INxRefreshLayout">

    @Override
    public INxRefreshLayout setOnRefreshLoadMoreListener(INxOnRefreshListener listener) {
        // A null listener clears the layout's listener. The strategy's return value is dropped, so
        // chaining stays on this view.
        mStrategy.setOnRefreshLoadMoreListener(listener);
        return this;
    }

    @Override
    public INxRefreshLayout setEnableRefresh(boolean enable) {
        mStrategy.setEnableRefresh(enable);
        return this;
    }

    @Override
    public INxRefreshLayout finishRefresh() {
        mStrategy.finishRefresh();
        return this;
    }

    @Override
    public INxRefreshLayout finishLoadMore() {
        mStrategy.finishLoadMore();
        return this;
    }

    @Override
    public INxRefreshLayout setEnableLoadMore(boolean enable) {
        mStrategy.setEnableLoadMore(enable);
        return this;
    }

    //</editor-fold>

    //<editor-fold desc="IRecycleViewInterface">

    @Override
    public void notifyDataSetChanged() {
        // When no adapter is set yet, this does nothing rather than throw.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }

    @Override
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    @Override
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    @Override
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        // With a linear or any other non-grid layout manager, the lookup is silently dropped.
        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanSizeLookup(spanSizeLookup);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    //</editor-fold>
}
