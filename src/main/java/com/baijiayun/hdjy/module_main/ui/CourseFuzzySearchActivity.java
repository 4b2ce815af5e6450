/*
 * A FuzzySearchActivity subclass for CourseItemListData in which every hook returns null or has an
 * empty body. No presenter, adapter, storage names, list layout or click handling is supplied, so
 * behaviour depends on how FuzzySearchActivity treats these null results.
 */
package com.baijiayun.hdjy.module_main.ui;

import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.hdjy.module_main.bean.CourseItemListData;
import com.nj.baijiayun.module_common.template.search.FuzzySearchActivity;
import com.nj.baijiayun.module_common.template.search.SearchContract;

public class CourseFuzzySearchActivity extends FuzzySearchActivity<CourseItemListData> {

    @Override
    protected SearchContract.SearchPresenter<CourseItemListData> onCreatePresenter() {
        return null;
    }

    @Override
    protected CommonRecyclerAdapter getAdapter() {
        return null;
    }

    @Override
    protected void initRecyclerStyle(RecyclerView rl) {

    }

    @Override
    protected void onListItemClick(int position, CourseItemListData courseItemListData) {

    }

    @Override
    protected String getSPFileName() {
        return null;
    }

    @Override
    protected String getSPName() {
        return null;
    }
}
