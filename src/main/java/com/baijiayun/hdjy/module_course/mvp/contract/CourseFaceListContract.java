/*
 * Declares the view and model for a paged face-to-face course list. The model returns an
 * Observable of CourseFaceListBean, and the view receives that bean through loadSucesse.
 */
package com.baijiayun.hdjy.module_course.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseFaceListBean;

import io.reactivex.Observable;

public interface CourseFaceListContract {

    public interface CourseFaceListView extends MultiStateView {
        void loadSucesse(CourseFaceListBean data);
    }

    public interface CourseFaceListModel extends BaseModel {
        /**
         * The filters title, type and isBuy are passed as Strings, next to two int paging values,
         * page and curPage.
         */
        Observable<CourseFaceListBean> getCourseFaceList(int page, int curPage, String title, String type, String isBuy);
    }
}
