/*
 * Hosts a paged list inside a multi-status view and drives it through an AbstractListPresenter.
 * initView builds the status view, the refresh layout and the subclass's adapter, and
 * registerListener sends retry, pull-refresh, load-more and item clicks on to the presenter. The
 * presenter answers through dataSuccess, loadFinish and the show methods, which switch the status
 * view between loading, content, empty, no-network and error. Pull-refresh and load-more stay off
 * until a first page has been shown.
 */
package com.nj.baijiayun.module_common.template.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseViewHolder;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerFragment;
import com.nj.baijiayun.refresh.smartrv.INxOnRefreshListener;
import com.nj.baijiayun.refresh.smartrv.INxRefreshLayout;
import com.nj.baijiayun.refresh.smartrv.NxRefreshView;

import java.util.List;

public abstract class AbstractListAdapterFragment<P extends AbstractListPresenter> extends ViewPagerFragment<P> implements IMultiNewRefreshView {
    protected NxRefreshView mRefreshLayout;
    protected BaseMultTypeRvAdapter mAdapter;
    protected MultipleStatusView multipleStatusView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.basic_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(com.baijiayun.basic.R.id.multiplestatusview);
        // The refresh layout is inflated as the status view's content, so it is looked up through
        // multipleStatusView rather than the fragment root.
        multipleStatusView.setContentViewResId(com.baijiayun.basic.R.layout.basic_nxrefresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(com.baijiayun.basic.R.id.refreshLayout);
        // Both gestures stay off until dataSuccess turns them on, so no pull or paging request can
        // start before the first page has arrived.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        initRecyclerViewStyle(mRefreshLayout.getRecyclerView());
        // registerListener uses mAdapter, mRefreshLayout and multipleStatusView, so it relies on
        // this method having set them first.
        mAdapter = createRecyclerAdapter();
        mRefreshLayout.setAdapter(mAdapter);
    }

    public abstract BaseMultTypeRvAdapter createRecyclerAdapter();

    protected abstract void initRecyclerViewStyle(RecyclerView recyclerView);

    @Override
    public void initData(int page) {
        // The page argument is ignored, and every call restarts from page 1 with the full-screen
        // loading view.
        loadListData();
    }
    public void refreshPage(){
        // Reloads page 1 the way a pull-refresh does, without the loading view, so a failure only
        // ends the refresh state.
        mPresenter.getList(true);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the error or no-network view repeats the first load, loading view
                // included.
                loadListData();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new INxOnRefreshListener() {
            @Override
            public void onRefresh(INxRefreshLayout iNxRefreshLayout) {
                mPresenter.getList(true);
            }

            @Override
            public void onLoadMore(INxRefreshLayout iNxRefreshLayout) {
                mPresenter.getList(false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, int i, View view, Object o) {
                // Hands the subclass the adapter position and the bound item object.
                onPageItemClick(i, o);
            }
        });
    }

    protected abstract void onPageItemClick(int position, Object data);

    public void loadListData() {
        // Requests page 1 with the loading view, so an empty result shows the empty view and a
        // failure shows the error view.
        mPresenter.getList();

    }

    public BaseMultTypeRvAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void dataSuccess(List data, boolean isRefresh) {
        multipleStatusView.showContent();
        mAdapter.addAll(data, isRefresh);
            // This runs on every successful page; the first success unlocks the gestures and later
            // calls change nothing.
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);

    }

    @Override
    public void loadFinish(boolean hasMore) {
        // The presenter passes true only for a full page of 10 rows, so a shorter page ends
        // load-more.
        RefreshUtils.getInstance().finishLoading(hasMore, mRefreshLayout);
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


    /**
     * The presenter calls this right after showNoData on an empty first load; here it does
     * nothing, so only the empty view appears.
     */
    @Override
    public void showNoMoreToast() {
    }

    @Override
    public void showErrorData() {
        // This is reached only for loads started with the loading view, since failed pulls and
        // load-mores just finish the refresh state.
        multipleStatusView.showError();
    }

    public NxRefreshView getRefreshLayout() {
        return mRefreshLayout;
    }

}
