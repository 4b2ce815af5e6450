/*
 * Specializes the generic SearchPresenter for course index results by handing it a new
 * CourseSearchModel from getSearchModel; the view is passed straight to the base constructor.
 */
package com.baijiayun.hdjy.module_main.mvp.presenter;

import com.baijiayun.hdjy.module_main.bean.IndexBean;
import com.baijiayun.hdjy.module_main.mvp.module.CourseSearchModel;
import com.nj.baijiayun.module_common.template.search.SearchContract;
import com.nj.baijiayun.module_common.template.search.SearchPresenter;

public class CourseSearchPresenter extends SearchPresenter<IndexBean.DataBean> {

    public CourseSearchPresenter(SearchContract.SearchView view) {
        super(view);
    }

    @Override
    protected SearchContract.SearchModel<IndexBean.DataBean> getSearchModel() {
        return new CourseSearchModel();
    }
}
