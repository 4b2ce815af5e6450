/*
 * Shows the comments for one course or library item in a scrolling list inside a multi-state view.
 * The arguments set by newInstance give the id and type. initView builds the list and asks the
 * presenter for the first page, and each load-more gesture asks for the next page. The presenter
 * answers through dataSuccess, which puts the score-and-tags header in front of a first page, and
 * through loadFinish, which ends the load-more indicator. Pull to refresh stays off, and load more
 * starts off until the first data arrives.
 */
package com.nj.baijiayun.module_common.comment.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.apdater.CommonBaseAdapter;
import com.nj.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import com.nj.baijiayun.module_common.comment.bean.CommentsBean;
import com.nj.baijiayun.module_common.comment.contact.CommentContranct;
import com.nj.baijiayun.module_common.comment.presenter.CommentPresenter;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BjyMvpFragment<CommentContranct.ICommentPresenter> implements CommentContranct.ICommentView {
    /**
     * Type codes sent to the server with the id; they equal SHOP_TYPE_COURSE and SHOP_TYPE_LIBRARY
     * in CommonConstant.
     */
    public static final int TYPE_COURSE =1;
    public static final int TYPE_LIBRARY=4;
    private RecyclerView mRecyclerView;
    private CommonBaseAdapter mAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    private List<CommentsBean> commentsBeans;
    MultipleStatusView multiStateView;
    /**
     * Read from the "id" argument in initView and handed to the presenter there.
     */
    private String targetId;

    /**
     * Stores id and type in the arguments bundle under "id" and "type", which initView reads back;
     * a fragment built without this has no arguments to read.
     */
    public static CommentFragment newInstance(String id, int type) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    protected CommentContranct.ICommentPresenter onCreatePresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The refresh layout is inflated into the multi-state view's content, so initView must run
        // after this, and registerListener needs the layout that initView found.
        setContentView(R.layout.common_multi_status_layout);
        initView();
        registerListener();
    }

    @Override
    public void initView() {
        super.initView();
        multiStateView = getViewById(R.id.multiplestatusview);
        multiStateView.setContentViewResId(R.layout.common_refresh_layout);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(getActivity(), swipeRefreshLayout);
        // Both gestures start disabled after the default setup; dataSuccess turns load more on
        // once a response arrives.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(false);
        mRecyclerView = getViewById(R.id.recyclerView);
        mRecyclerView.setPadding(DensityUtil.dp2px(10),DensityUtil.dp2px(10),DensityUtil.dp2px(10),DensityUtil.dp2px(10));
        targetId = getArguments().getString("id");
        mAdapter = new CommonBaseAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Stores the id and type in the presenter and requests page 1 right away.
        mPresenter.getComments(targetId, getArguments().getInt("type"));
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Left empty, because refresh is disabled in initView and only load more can fire.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.d("changpeng refresh commonent");
                // Requests the page after the last one that loaded; the presenter keeps that
                // count, so a page that failed is asked for again.
                mPresenter.getComments( false);
            }
        });
    }

    @Override
    public void showLoadView() {
        multiStateView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multiStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multiStateView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multiStateView.showError();
    }

    @Override
    public void dataSuccess(List commentsBeans, CommentHeadWrapBean headWrapBean, boolean refresh) {
        // A null list becomes empty, so the adapter call below still runs with no rows.
        if (commentsBeans == null) {
            commentsBeans = new ArrayList();
        }
        // the header with score and tags goes on top of the first page only
        if (refresh && commentsBeans.size() > 0) {
            // The header goes into a copy as adapter item 0; the presenter's list keeps only the
            // page's comments, whose count (10 = a full page) decides whether more may follow.
            commentsBeans = new ArrayList(commentsBeans);
            commentsBeans.add(0, headWrapBean);
            Logger.d("changpeng add ");
        }
        // Load more stays on once data arrived; only a first page replaces the list, later pages
        // are appended.
        swipeRefreshLayout.setEnableLoadMore(true);
        mAdapter.addAll(commentsBeans, refresh);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void loadFinish(boolean hasMore) {
        // The presenter sends false after an empty page, true after a full page of 10 or after a
        // failed request.
        RefreshUtils.getInstance().finishLoading(hasMore,swipeRefreshLayout);
    }
}
