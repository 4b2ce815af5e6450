/*
 * Shows the comments of one item in a vertical list. The id and type are read from the arguments
 * that newInstance writes, so the fragment must be created through it. initView builds the list
 * and asks the presenter for the first page. Pull-to-refresh stays off, and load-more is switched
 * on only after data first arrive; each load-more then asks the presenter for the next page. The
 * presenter answers through dataSuccess with rows and through loadFinish with whether more remain.
 */
package www.baijiayun.module_common.comment.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.utils.DensityUtil;
import com.nj.baijiayun.SmartRefreshLayout;
import com.nj.baijiayun.api.RefreshLayout;
import com.nj.baijiayun.listener.OnRefreshLoadMoreListener;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.apdater.CommonBaseAdapter;
import www.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import www.baijiayun.module_common.comment.bean.CommentsBean;
import www.baijiayun.module_common.comment.contact.CommentContranct;
import www.baijiayun.module_common.comment.presenter.CommentPresenter;
import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.RefreshUtils;

public class CommentFragment extends BjyMvpFragment<CommentContranct.ICommentPresenter> implements CommentContranct.ICommentView {
    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonBaseAdapter mAdapter;
    private List<CommentsBean> commentsBeans;
    private String courseId;


    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected CommentContranct.ICommentPresenter onCreatePresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_refresh_layout);
        initView();
        registerListener();
    }

    @Override
    public void initView() {
        super.initView();
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(getActivity(), swipeRefreshLayout);
        // Both gestures start disabled. Load-more is switched on in dataSuccess, so it cannot fire
        // before the first page has been answered.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(false);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mRecyclerView.setPadding(DensityUtil.dp2px(10),DensityUtil.dp2px(10),DensityUtil.dp2px(10),DensityUtil.dp2px(10));
        // getArguments() is null unless the fragment was built through newInstance.
        courseId = getArguments().getString("id");
        mAdapter = new CommonBaseAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Runs last, so the adapter and refresh layout that the presenter's callbacks touch
        // already exist.
        mPresenter.getComments(courseId,getArguments().getInt("type"));

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // false keeps the presenter's page counter, so the request asks for the page after
                // the last non-empty one.
                mPresenter.getComments( false);
            }
        });
    }

    /**
     * The multi-state callbacks change nothing on screen; the list shows only what dataSuccess
     * adds.
     */
    @Override
    public void showLoadView() {

    }

    @Override
    public void showErrorData() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void dataSuccess(List result, CommentHeadWrapBean resultNew, boolean isHead) {
        // The header goes first only on a first-page load with at least one comment, so an empty
        // first page shows no header. result is a raw List, which lets the header bean sit beside
        // the CommentsBean rows.
        if (isHead && result.size() > 0) result.add(0, resultNew);

        swipeRefreshLayout.setEnableLoadMore(true);
        // isHead is passed on so the adapter can tell a first page from an appended one.
        mAdapter.addAll(result, isHead);
    }

    @Override
    public void loadFinish(boolean isHasMore) {
        // Passes the presenter's verdict on whether further pages exist to the shared refresh
        // helper.
        RefreshUtils.getInstance().finishLoading(isHasMore, swipeRefreshLayout);
    }

    /**
     * Type values for callers to pass to newInstance; the number goes unchanged into the comment
     * request.
     */
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_LIBRARY = 4;
    public static CommentFragment newInstance(String id,int type) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type",type);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }
}
