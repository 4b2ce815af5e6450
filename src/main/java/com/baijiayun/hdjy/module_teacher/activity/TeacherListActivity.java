/*
 * Shows teachers filtered by two levels of categories: a horizontal row of top-level categories, a
 * second horizontal row of sub-categories, and a paged vertical teacher list below. processLogic
 * asks the presenter for the categories, which return through onClassifySuccess into the first
 * row. A selection in either row is handed to the presenter. Sub-categories come back through
 * showSecondClassifyView, and onFilterSuccess triggers getTeacherList, whose pages reach the list
 * through dataSuccess. Load-more pulls call getList(false), the retry button hands control back to
 * the presenter, and tapping a teacher opens TeacherDetailActivity with that teacher's id.
 */
package com.baijiayun.hdjy.module_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_teacher.R;
import com.baijiayun.hdjy.module_teacher.adapter.TeacherClassifyAdapter;
import com.baijiayun.hdjy.module_teacher.adapter.TeacherFirstClassifyAdapter;
import com.baijiayun.hdjy.module_teacher.adapter.TeacherListAdapter;
import com.baijiayun.hdjy.module_teacher.adapter.TeacherSecondClassifyAdapter;
import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherFilterBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherInfoBean;
import com.baijiayun.hdjy.module_teacher.contract.TeacherListContract;
import com.baijiayun.hdjy.module_teacher.presenter.TeacherListPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 教师列表
 */
@Route(path = "/teacher/teacherlist")
public class TeacherListActivity extends BjyMvpActivity<TeacherListContract.ATeacherListPresenter> implements TeacherListContract.ITeacherListView {
    /**
     * Two horizontal rows: the first is filled by onClassifySuccess, the second by
     * showSecondClassifyView.
     */
    private RecyclerView firstClassifyRecyclerView,secondClassifyRecyclerView;
    private TeacherFirstClassifyAdapter firstClassifyAdapter;
    private TeacherSecondClassifyAdapter secondClassifyAdapter;
    private RecyclerView recyclerView;
    private TeacherListAdapter teacherListAdapter;
    private SmartRefreshLayout refreshLayout;
    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    @Override
    protected TeacherListContract.ATeacherListPresenter onCreatePresenter() {
        return new TeacherListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.teacher_activity_teacher_list);
        topBarView=(TopBarView) getViewById(R.id.top_bar_view);
        multipleStatusView=(MultipleStatusView) getViewById(R.id.mFilterContentView);
        // The shared refresh layout becomes the status view's content, and the lookups below for
        // refreshLayout and recyclerView resolve inside it, so they must come after this call.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);

        refreshLayout=(SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(this,refreshLayout);
        recyclerView=(RecyclerView) getViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recyclerView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));

        // Draws a 1dp divider in the common line colour between rows, inset 10px on the left and
        // right.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this,LinearLayoutManager.VERTICAL)
                .setLineWidthDp(1)
                .setLinePaddingPx(10,0,10,0)
                .setLineColor(ContextCompat.getColor(this,R.color.common_line_color)));
        teacherListAdapter=new TeacherListAdapter(this);
        recyclerView.setAdapter(teacherListAdapter);

        firstClassifyRecyclerView=(RecyclerView)findViewById(R.id.first_classify_recyclerView);
        secondClassifyRecyclerView=(RecyclerView)findViewById(R.id.second_classify_recyclerView);

        firstClassifyRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        secondClassifyRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        firstClassifyAdapter=new TeacherFirstClassifyAdapter(this);
        firstClassifyRecyclerView.setAdapter(firstClassifyAdapter);

        secondClassifyAdapter=new TeacherSecondClassifyAdapter(this);
        secondClassifyRecyclerView.setAdapter(secondClassifyAdapter);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                onBackPressed();
            }
        });
        teacherListAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<TeacherInfoBean>() {
            @Override
            public void onItemClick(int position, View view, TeacherInfoBean bean) {
                // Uses an explicit Intent instead of the router, putting the teacher id under the
                // key TeacherDetailActivity reads in processLogic.
                Intent intent=new Intent(TeacherListActivity.this,TeacherDetailActivity.class);
                intent.putExtra(TeacherDetailActivity.EXTRA_TEACHER_ID,bean.getTeacher_id());
                startActivity(intent);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Paging goes through getList(false), whereas a new filter reloads through
                // getTeacherList in onFilterSuccess.
                mPresenter.getList(false);
            }
        });
        firstClassifyAdapter.setOnSelectListener(new TeacherClassifyAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, View view, TeacherClassifyBean bean) {
                // Only the tapped bean is passed on; the presenter decides what the second row
                // shows and when teachers are reloaded.
                mPresenter.selectFirstClassify(bean);
            }
        });
        secondClassifyAdapter.setOnSelectListener(new TeacherClassifyAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, View view, TeacherClassifyBean bean) {
                mPresenter.selectSecondClassify(bean);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry is delegated wholly to the presenter; nothing in this view is reset before
                // it.
                mPresenter.retry();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only categories are requested at start; this view requests teachers only from
        // onFilterSuccess and load-more pulls.
        mPresenter.getClassifyInfo();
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
    public void dataSuccess(List<TeacherInfoBean> list, boolean hasMore) {
        multipleStatusView.showContent();
        // Content is shown before the page is added, and hasMore from the presenter is passed on
        // to the adapter along with the rows.
        teacherListAdapter.addAll(list,hasMore);
    }

    @Override
    public void loadFinish(boolean hasMore) {
        // Ends the current load-more by passing hasMore and the refresh layout to the shared
        // helper.
        RefreshUtils.getInstance().finishLoading(hasMore,refreshLayout);
    }

    @Override
    public void onFilterSuccess(TeacherFilterBean o) {
        // The filter bean is not read here; the presenter is simply asked to reload the teacher
        // list.
        mPresenter.getTeacherList();
    }

    @Override
    public void onClassifySuccess(List<TeacherClassifyBean> res) {
        // Both category rows are filled through the same addAll call, each time with true as the
        // second argument.
        firstClassifyAdapter.addAll(res,true);
    }

    @Override
    public void showSecondClassifyView(List<TeacherClassifyBean> teacherClassifyBeans) {
        secondClassifyAdapter.addAll(teacherClassifyBeans,true);
    }

    /**
     * Has no body, so a presenter call to it shows nothing; the end of paging is reflected through
     * loadFinish.
     */
    @Override
    public void showNoMoreToast() {

    }
}
