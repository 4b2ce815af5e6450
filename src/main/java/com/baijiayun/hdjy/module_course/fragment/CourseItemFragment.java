/*
 * Shows a paged course list for one type string, loading pages through the presenter into a
 * ListView whose adapter shares the fragment's courseItemListBeans list. The page counter is the
 * shared state: pull-to-refresh resets it to 1, load-more sends its current value, and SuccessData
 * clears the list only when page is 1, then appends and advances page. The presenter reports
 * status through the show callbacks, which switch the MultipleStatusView, and through isLoadData,
 * which ends the refresh layout's animation.
 */
package com.baijiayun.hdjy.module_course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.adapter.CourseItemAdapter;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseItemListBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseItemContranct;
import com.baijiayun.hdjy.module_course.mvp.presenter.CourseItemPresenter;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CourseItemFragment extends BjyMvpFragment<CourseItemPresenter> implements CourseItemContranct.CourseItemView {
    private ListView mListView;
    private CourseItemAdapter mAdapter;
    private String type;
    private SmartRefreshLayout swipeRefreshLayout;
    private List<CourseItemListBean> courseItemListBeans;
    /**
     * Next page to request; it starts at 1 and grows by one after each successful load, so after
     * pages 1 and 2 succeed it holds 3 and load-more asks for page 3.
     */
    private int page=1;
    private MultipleStatusView multipleStatusView;
    /**
     * The type string is kept in the arguments under "courseitemtype" so onCreateViewLazy can read
     * it back when the view is built.
     */
    public static CourseItemFragment newInstance(String s) {
        CourseItemFragment f=new CourseItemFragment();
        Bundle b=new Bundle();
        b.putString("courseitemtype", s);
        f.setArguments(b);
        return f;
    }

    @Override
    protected CourseItemPresenter onCreatePresenter() {
        return new CourseItemPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_public_listview);
        type=getArguments().getString("courseitemtype");
        multipleStatusView=getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // showContent followed by showLoading leaves the loading state visible until SuccessData
        // or an error callback switches it.
        multipleStatusView.showLoading();
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity,swipeRefreshLayout);
        mListView =getViewById(R.id.p_lv);
        courseItemListBeans=new ArrayList<>();
        // The adapter gets this same list instance, so SuccessData changes courseItemListBeans in
        // place and notifyDataSetChanged then shows the new rows.
        mAdapter=new CourseItemAdapter(courseItemListBeans,getActivity());
        mListView.setAdapter(mAdapter);
        // The first request always asks for page 1, because page is reset to 1 here.
        page=1;
        mPresenter.getItemData(type,page);
        // Listeners are attached only after swipeRefreshLayout has been found, since
        // registerListener dereferences it.
        registerListener();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                CourseItemFragment.this.page=1;
                mPresenter.getItemData(type,CourseItemFragment.this.page);
            }

        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                 // Uses page as the last SuccessData left it, so a load-more before any success
                 // sends the same page number again.
                 mPresenter.getItemData(type,CourseItemFragment.this.page);
            }
        });
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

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
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void SuccessData(List<CourseItemListBean> listBeans) {
        // page is still 1 on the first load or right after a refresh, so the old rows are dropped
        // before the new page is added; later pages append.
        if(page==1){
            courseItemListBeans.clear();
        }
        courseItemListBeans.addAll(listBeans);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
    }

    @Override
    public void isLoadData(boolean b) {
        // The flag goes straight to RefreshUtils, which decides how the refresh layout finishes.
        RefreshUtils.getInstance().finishLoading(b,swipeRefreshLayout);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
