/*
 * Shows a score list that is passed in through arguments rather than fetched: a head row with the
 * total score, then the per-item scores. newInstace stores the list and the score in a Bundle.
 * initData builds the rows from that Bundle and adds them to the shared adapter. The anonymous
 * presenter's getListObservable returns null, so the arguments are the only source of the
 * displayed rows.
 */
package com.nj.baijiayun.module_clazz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.basic.utils.DensityUtil;
import com.nj.baijiayun.module_clazz.adapter.ClazzCommonAdapter;
import com.nj.baijiayun.module_clazz.bean.WorkScoreBean;
import com.nj.baijiayun.module_clazz.bean.WorkScoreHeadBean;
import com.nj.baijiayun.module_clazz.bean.res.WorkScoreRes;
import com.nj.baijiayun.module_common.template.list.AbstractListAdapterFragment;
import com.nj.baijiayun.module_common.template.list.AbstractListPresenter;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

public class WorkScoreListFragment extends AbstractListAdapterFragment<AbstractListPresenter> {

    public static WorkScoreListFragment newInstace(List<WorkScoreBean> scoreData, int score) {
        WorkScoreListFragment fragment = new WorkScoreListFragment();
        Bundle bundle = new Bundle();
        // The cast needs a List that implements Serializable, such as ArrayList; any other List
        // throws ClassCastException here, while null passes.
        bundle.putSerializable("datas", (Serializable) scoreData);
        bundle.putInt("score", score);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {

    }

    @Override
    protected void onPageItemClick(int position, Object data) {

    }

    @Override
    public BaseMultTypeRvAdapter createRecyclerAdapter() {
        return new ClazzCommonAdapter(getContext());
    }

    @Override
    public void initData(int page) {
        // Styling runs before the arguments check: a white background, plus a 7dp top margin only
        // when the parent lays out with LinearLayout.LayoutParams.
        mRefreshLayout.setBackgroundColor(Color.WHITE);
        ViewGroup.LayoutParams layoutParams = mRefreshLayout.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtil.dp2px(7.0f);
            mRefreshLayout.setLayoutParams(layoutParams);
        }


        // Without arguments the styling stays applied but no rows are added.
        if (getArguments() == null) {
            return;
        }

        // A head item count of 1 matches the single score head row added just below.
        mRefreshLayout.getRecyclerView().addItemDecoration(SpaceItemDecoration.create().setHeadItemCount(1).setSpace(28));
        WorkScoreHeadBean workScoreHeadBean = new WorkScoreHeadBean();
        workScoreHeadBean.setScore(getArguments().getInt("score"));
        // The head row is added first so it sits at position 0, above the score items.
        getAdapter().addItem(workScoreHeadBean);

        List<WorkScoreBean> scoreData = (List<WorkScoreBean>) getArguments().getSerializable("datas");
        // Nothing clears the adapter first, so each call to initData appends another head row and
        // another copy of the list.
        getAdapter().addAll(scoreData);
    }


    @Override
    protected AbstractListPresenter onCreatePresenter() {
        return new AbstractListPresenter(this) {


            public List extractScoreList(WorkScoreRes response) {
                return response.getData();
            }

            @Override
            public List resultCovertToList(Object response) {
                // Casts the raw response to WorkScoreRes and returns its data list; a response of
                // any other type throws ClassCastException.
                return extractScoreList((WorkScoreRes) response);
            }

            @Override
            public Observable getListObservable(int page) {
                // No Observable is supplied, so this presenter has no network source for the list.
                return null;
            }
        };
    }
}
