/*
 * Shows a presenter-driven list inside a status container that switches between loading, empty,
 * error, no-network and content views. initView builds the container and puts the refresh view and
 * the subclass's adapter in it. registerListener then wires retry, pull-to-refresh, load-more and
 * item clicks to the presenter or to onPageItemClick. The presenter reports back through the
 * IMultiNewRefreshView callbacks: dataSuccess shows content and feeds the adapter, loadFinish ends
 * the refresh animation, and the show methods switch the status view. Pull-to-refresh and
 * load-more stay disabled until the first dataSuccess.
 */
package www.baijiayun.module_common.template.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseViewHolder;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.smartrv.INxOnRefreshListener;
import com.nj.baijiayun.smartrv.INxRefreshLayout;
import com.nj.baijiayun.smartrv.NxRefreshView;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.template.viewpager.ViewPagerFragment;

public abstract class AbstractListAdapterFragment<P extends AbstractListPresenter> extends ViewPagerFragment<P> implements IMultiNewRefreshView {

    protected NxRefreshView mRefreshLayout;
    protected MultipleStatusView multipleStatusView;
    protected BaseMultTypeRvAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The layout is set before super runs, since initView looks up multiplestatusview in it.
        setContentView(R.layout.basic_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = (MultipleStatusView) getViewById(com.baijiayun.basic.R.id.multiplestatusview);
        // The refresh layout is inflated as the status view's content, so refreshLayout is found
        // through multipleStatusView rather than the fragment root.
        multipleStatusView.setContentViewResId(com.baijiayun.basic.R.layout.basic_nxrefresh_layout);
        mRefreshLayout = (NxRefreshView) multipleStatusView.findViewById(com.baijiayun.basic.R.id.refreshLayout);
        // Both gestures start off and are switched on in dataSuccess, so the user cannot pull or
        // page before the first list arrives.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        initRecyclerViewStyle(mRefreshLayout.getRecyclerView());
        // The adapter is created after the RecyclerView is styled and before registerListener,
        // which attaches the item click listener to it.
        mAdapter = createRecyclerAdapter();
        mRefreshLayout.setAdapter(mAdapter);
    }

    @Override
    public void initData(int stage) {
        loadListData();
    }

    public void refreshPage() {
        mPresenter.getList(true);
    }

    @Override
    protected void registerListener() {
        // Dereferences multipleStatusView, mRefreshLayout and mAdapter, so it depends on initView
        // having run first.
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListData();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new INxOnRefreshListener() {
            @Override
            public void onRefresh(INxRefreshLayout refreshLayout) {
                // Pull-to-refresh passes true and load-more passes false, while the first load and
                // retry use the no-argument getList.
                mPresenter.getList(true);
            }

            @Override
            public void onLoadMore(INxRefreshLayout refreshLayout) {
                mPresenter.getList(false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View v, Object item) {
                onPageItemClick(position, item);
            }
        });
    }

    protected abstract void onPageItemClick(int position, Object item);

    public void loadListData() {
        mPresenter.getList();
    }

    public BaseMultTypeRvAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void dataSuccess(List list, boolean isRefresh) {
        multipleStatusView.showContent();
        // isRefresh is handed to the adapter along with the items.
        mAdapter.addAll(list, isRefresh);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    public abstract BaseMultTypeRvAdapter createRecyclerAdapter();

    @Override
    public void loadFinish(boolean success) {
        // Ends the refresh or load-more animation through the shared RefreshUtils instance,
        // passing on whether the request succeeded.
        RefreshUtils.getInstance().finishLoading(success, mRefreshLayout);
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
    public void showNoMoreToast() {

    }

    public NxRefreshView getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    protected abstract void initRecyclerViewStyle(RecyclerView recyclerView);
}
