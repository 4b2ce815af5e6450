/*
 * Feeds a paged list view with course items by supplying the two hooks of AbstractListPresenter.
 * getListObservable builds the request for a page, and resultCovertToList turns each response into
 * rows. setId sets the grade and subject filters that every later page request uses.
 */
package com.baijiayun.hdjy.module_course.mvp.presenter;

import com.baijiayun.hdjy.module_course.fragment.bean.CourseFaceListBean;
import com.baijiayun.hdjy.module_course.mvp.model.CourseFaceListModel;
import com.nj.baijiayun.module_common.template.list.AbstractListPresenter;
import com.nj.baijiayun.module_common.template.list.IMultiNewRefreshView;

import io.reactivex.Observable;

import java.util.List;

public class CourseFaceListPresenter extends AbstractListPresenter<CourseFaceListBean> {

    private String grade_id;
    private String subject_id;
    /**
     * Returns this so it can be chained after construction; both filters stay null until it is
     * called.
     */
    public CourseFaceListPresenter setId(String grade_id, String subject_id){
        this.grade_id=grade_id;
        this.subject_id=subject_id;
        return this;
    }
    public CourseFaceListPresenter(IMultiNewRefreshView view) {
        super(view);
        mModel = new CourseFaceListModel();
    }

    @Override
    public List resultCovertToList(CourseFaceListBean result) {
        return result.getData();
    }

    @Override
    public Observable<CourseFaceListBean> getListObservable(int page) {
        // Each page asks for 10 items with the stored filters and a fixed bg_id of "7". The cast
        // holds because the constructor sets mModel to a CourseFaceListModel.
        return ((CourseFaceListModel) mModel).getCourseFaceList(page, 10,grade_id, subject_id,"7");
    }
}
