/*
 * Lists the homework of one class for a given type and opens the homework detail screen when an
 * item is tapped. newInstance packs courseId, type and period into the arguments.
 * onCreatePresenter reads them back into the fields and passes them to WorkListPresenter, so the
 * fields keep their defaults until it runs. For types 1 and 2 the fragment subscribes to
 * SubmitWorkSuccessEvent on the RxBus and refreshes the list when one arrives.
 */
package com.nj.baijiayun.module_clazz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.rxbus.RxBus;
import com.nj.baijiayun.module_clazz.activity.ClazzWorkInfoActivity;
import com.nj.baijiayun.module_clazz.adapter.ClazzCommonAdapter;
import com.nj.baijiayun.module_clazz.bean.WorkListItemBean;
import com.nj.baijiayun.module_clazz.event.SubmitWorkSuccessEvent;
import com.nj.baijiayun.module_clazz.mvp.presenter.WorkListPresenter;
import com.nj.baijiayun.module_common.template.list.AbstractListAdapterFragment;

import io.reactivex.functions.Consumer;

public class WorkListFragment extends AbstractListAdapterFragment {
    /**
     * If arguments exist but lack "type", getInt returns 0 and replaces this default of 1.
     */
    private int mType = 1;
    /**
     * A present Bundle without "courseId" makes getString return null, so this empty default
     * survives only when there are no arguments at all.
     */
    private String mId = "";
    private String mPeriod;

    public static WorkListFragment newInstance(String courseId, int type, String period) {
        WorkListFragment workListFragment = new WorkListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("period", period);
        bundle.putInt("type", type);
        workListFragment.setArguments(bundle);
        return workListFragment;
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(SpaceItemDecoration.create().setSpace(10).setIncludeEdge(true));
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onPageItemClick(int position, Object data) {
        Intent intent = new Intent(getContext(), ClazzWorkInfoActivity.class);
        // The type is always forwarded; homeWorkId is added only for WorkListItemBean rows, so
        // other rows open the detail screen without an id.
        intent.putExtra("type", mType);
        if (data instanceof WorkListItemBean) {
            intent.putExtra("homeWorkId", ((WorkListItemBean) data).getId());
        }
        startActivity(intent);
    }

    @Override
    public BaseMultTypeRvAdapter createRecyclerAdapter() {
        return new ClazzCommonAdapter(getContext());
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Only types 1 and 2 subscribe, so lists of any other type are not refreshed after a
        // submission.
        if (mType == 1 || mType == 2) {
            RxBus.getInstanceBus().registerRxBus(this, SubmitWorkSuccessEvent.class, new Consumer<SubmitWorkSuccessEvent>() {
                @Override
                public void accept(SubmitWorkSuccessEvent submitWorkSuccessEvent) throws Exception {
                    refreshPage();
                }
            });
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        Bundle args = getArguments();
        if (args != null) {
            mId = args.getString("courseId");
            mType = args.getInt("type");
            mPeriod = args.getString("period");
        }
        // The same course id, type and period read from the arguments configure the presenter
        // through chained setters.
        return new WorkListPresenter(this).setClazzId(mId).setType(mType).setPeriod(mPeriod);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }


}
