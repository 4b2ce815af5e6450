/*
 * Shows one category of favorites in a lazily created fragment, as a paged list of CourseInfoBean
 * items inside a multi-state view with pull-to-refresh and load-more. initData reads the type
 * given to newInstance and hands it to FavoritesCommonPresenter, which fetches pages and calls
 * back dataSuccess, loadFinish and the show* state methods. Tapping an item opens a detail route
 * chosen by the item's type, started with mType as the request code so that onActivityResult can
 * reload. An RxBus message of type 1002 also reloads from the first page.
 */
package com.baijiayun.hdjy.module_favorites.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.hdjy.module_favorites.R;
import com.baijiayun.hdjy.module_favorites.adapter.FavoritesCommonAdapter;
import com.baijiayun.hdjy.module_favorites.bean.CourseInfoBean;
import com.baijiayun.hdjy.module_favorites.contact.FavoritesCommonContact;
import com.baijiayun.hdjy.module_favorites.presenter.FavoritesCommonPresenter;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;
import com.nj.baijiayun.refresh.util.DensityUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FavoritesCommonFragment extends BjyMvpFragment<FavoritesCommonContact.IFavoritesCommonPresenter> implements FavoritesCommonContact.IFavoritesCommonView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MultipleStatusView multipleStatusView;
    private FavoritesCommonAdapter mAdapter;
    /**
     * Category read from the "type" argument; it is also the request code for detail screens and
     * the value onActivityResult compares against.
     */
    private int mType;
    private CommonLineDividerDecoration decoration;

    /**
     * These type codes are compared with CourseInfoBean.getType() in item clicks and with mType;
     * any other value, including FAVORITE_TYPE_COURSE, routes to the course screen.
     */
    public static final int FAVORITE_TYPE_BOOKS = 3;
    public static final int FAVORITE_TYPE_LIBRARY = 2;
    public static final int FAVORITE_TYPE_COURSE = 6;

    /**
     * Packs the type into the arguments under the key "type", which initData reads back after
     * creation.
     */
    public static Fragment newInstance(int type) {
        FavoritesCommonFragment fragment = new FavoritesCommonFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: initView creates the recycler view and the decoration that initData
     * configures, and initData creates the mAdapter that registerListener attaches a click
     * listener to; swapping the steps would reach null fields.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_multi_status_layout);
        initView();
        initData();
        registerListener();
    }

    private void initData() {
        mType = getArguments().getInt("type");
        // Stores the type in the presenter and requests page 1 with the loading view shown.
        mPresenter.getFavoritesList(mType);
        mAdapter = new FavoritesCommonAdapter(mActivity);
        mAdapter.setType(mType);
        mRecyclerView.setAdapter(mAdapter);
        // Only non-course lists get divider padding, with 120 dp as the first argument; course
        // lists keep the decoration's default padding.
        if (mType != FavoritesCommonFragment.FAVORITE_TYPE_COURSE){
            decoration.setLinePaddingDp(120,0,0,0);
        }
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout =  multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity,mRefreshLayout);
        // Both gestures stay off until dataSuccess delivers a page, so an empty or failed first
        // load offers neither pull nor load-more.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        // 10 dp converted to pixels serves as both the divider thickness and the recycler padding
        // on all four sides; setClipToPadding(false) lets items scroll through the padded area.
        int paddingPx = DensityUtil.dp2px(10);
        decoration = new CommonLineDividerDecoration(mActivity,LinearLayoutManager.VERTICAL).setLineWidthPx(paddingPx);
        mRecyclerView.setPadding(paddingPx,paddingPx,paddingPx,paddingPx);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
    }

    @Override
    protected void registerListener() {
        // Both gestures pass first=false, so the loading view is not shown; refresh passes
        // isRefresh=true to restart at page 1, and load-more continues from the presenter's
        // current page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getFavoritesList(false,false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getFavoritesList(false,true);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CourseInfoBean>() {
            @Override
            public void onItemClick(int position, View itemView, CourseInfoBean data) {
                // The route follows the item's own type, not mType. The library and books routes
                // get the id as an int, and the default course route gets it as a string. For
                // example, an item of type 2 with id 57 opens "/library/detail" with
                // extra_library_id 57.
                ARouter router = ARouter.getInstance();
                Postcard path;
                switch (data.getType()) {
                    case FAVORITE_TYPE_LIBRARY:
                        path = router.build("/library/detail")
                                .withInt("extra_library_id",data.getCourse_basis_id());
                        break;
                    case FAVORITE_TYPE_BOOKS:
                        path = router.build("/books/detail")
                                .withInt("extra_id",data.getCourse_basis_id());
                        break;
                    default:
                        path = router.build("/course/info")
                                        .withString("course_id",String.valueOf(data.getCourse_basis_id()));
                }
                // Using mType as the request code is what onActivityResult matches on when the
                // detail screen returns.
                path.navigation(mActivity,mType);
            }
        });
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // 1002: favorites changed, reload the list from page 1 into the same adapter, so
                // its item click listener stays
                if (rxMessageBean.getMessageType() == 1002){
                    mPresenter.getFavoritesList(mType);
                }
            }
        });
    }

    @Override
    protected FavoritesCommonContact.IFavoritesCommonPresenter onCreatePresenter() {
        return new FavoritesCommonPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * The four state methods map presenter states onto MultipleStatusView; content is shown again
     * only in dataSuccess.
     */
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
    public void dataSuccess(List<CourseInfoBean> beans, boolean isRefresh) {
        multipleStatusView.showContent();
        mAdapter.addAll(beans,isRefresh);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void loadFinish(boolean hasMore) {
        // hasMore arrives false after a failure and after an empty or short page.
        RefreshUtils.getInstance().finishLoading(hasMore,mRefreshLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 only for a successful result whose request code matches the one used
        // in the item click.
        if (resultCode == Activity.RESULT_OK && requestCode == mType){
            mPresenter.getFavoritesList(mType);
        }
    }
}
