/*
 * Declares the contract for a course's subject list. The presenter's getSubjectInfo(courseId) is
 * paired with the model request of the same name, which returns a ListItemResult of
 * SubjectItemBean. The view takes a plain List of SubjectItemBean through dataSuccess, so the list
 * must be unwrapped from the result in between.
 */
package com.baijiayun.hdjy.module_course.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_course.fragment.bean.SubjectItemBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import io.reactivex.Observable;

import java.util.List;

public interface SubjectListContract {

    public interface ISubjectListView extends MultiStateView {
        void dataSuccess(List<SubjectItemBean> Data);
    }

    public interface ISubjectListModule extends BaseModel {
        Observable<ListItemResult<SubjectItemBean>> getSubjectInfo(String courseId);
    }

    public abstract static class SubjectListPresenter extends BasePresenter<ISubjectListView, ISubjectListModule> {
        public abstract void getSubjectInfo(String courseId);
    }
}
