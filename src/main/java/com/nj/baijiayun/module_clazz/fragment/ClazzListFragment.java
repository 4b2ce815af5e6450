/*
 * Shows the user's classes as a vertical list and opens the homework list for a tapped class. The
 * shared list base class runs the loading through ClazzListPresenter and draws the rows with
 * ClazzCommonAdapter. This class supplies only the layout, the adapter, the presenter and the
 * click handling. Lazy loading is turned off here.
 */
package com.nj.baijiayun.module_clazz.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.basic.mvp.BasePresenter;
import com.nj.baijiayun.module_clazz.activity.WorkListActivity;
import com.nj.baijiayun.module_clazz.adapter.ClazzCommonAdapter;
import com.nj.baijiayun.module_clazz.bean.MyClazzBean;
import com.nj.baijiayun.module_clazz.mvp.presenter.ClazzListPresenter;
import com.nj.baijiayun.module_common.template.list.AbstractListAdapterFragment;

public class ClazzListFragment extends AbstractListAdapterFragment {
    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Adds 10 spacing between rows, with edges included.
        recyclerView.addItemDecoration(SpaceItemDecoration.create().setSpace(10).setIncludeEdge(true));
    }

    @Override
    protected void onPageItemClick(int position, Object data) {
        // Taps on rows that are not a MyClazzBean are ignored.
        if (data instanceof MyClazzBean) {
            Intent intent = new Intent(getActivity(), WorkListActivity.class);
            // The cid is converted to text because it is sent as a String extra under "courseId".
            intent.putExtra("courseId", String.valueOf(((MyClazzBean) data).getCid()));
            startActivity(intent);
        }
    }

    @Override
    public BaseMultTypeRvAdapter createRecyclerAdapter() {
        return new ClazzCommonAdapter(getContext());
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public boolean isLazyFragment() {
        // Returns false, unlike WorkListFragment, which returns true.
        return false;
    }

    @Override
    public void initData(int page) {
        super.initData(page);
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return new ClazzListPresenter(this);
    }
}
