/*
 * Plugs course search into the generic SearchActivity. Results show in a vertical list built by
 * CourseMainAdapter, with CourseSearchPresenter doing the loading. Tapping a result opens the
 * "/course/info" route for that course. The two name hooks give the base class the string
 * constants declared here.
 */
package com.baijiayun.hdjy.module_main.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.hdjy.module_main.adapter.CourseMainAdapter;
import com.baijiayun.hdjy.module_main.bean.IndexBean;
import com.baijiayun.hdjy.module_main.mvp.presenter.CourseSearchPresenter;
import com.nj.baijiayun.module_common.template.search.SearchActivity;

public class CourseSearchActivity extends SearchActivity<IndexBean.DataBean> {
    //课程搜索
    public static final String SP_NAME_SEARCH ="lsss";  //搜索
    /**
     * Holds the same string as SP_NAME_SEARCH, so getSPFileName and getSPName return equal values.
     */
    public static final String SP_SEARCH_HISTORY="lsss"; // 搜索历史
    @Override
    protected void initRecyclerStyle(RecyclerView rl) {
        rl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
    }

    @Override
    protected CommonRecyclerAdapter getAdapter() {
        // A new adapter and presenter are created each time the base class calls these hooks.
        return new CourseMainAdapter(this);
    }

    @Override
    protected CourseSearchPresenter onCreatePresenter() {
        return new CourseSearchPresenter(this);
    }

    @Override
    protected void onListItemClick(int position, IndexBean.DataBean dataBean) {
        // The numeric id is turned into a string because the route receives "course_id" as a
        // string extra.
        ARouter.getInstance().build("/course/info")
                .withString("course_id",String.valueOf(dataBean.getId()))
                .navigation();
    }

    @Override
    protected String getSPFileName() {
        return SP_NAME_SEARCH;
    }

    @Override
    protected String getSPName() {
        return SP_SEARCH_HISTORY;
    }
}
