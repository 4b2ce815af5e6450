/*
 * Declares the contract for loading courseware. Neither the presenter's getCoursewareData nor the
 * model's getcoursewareData takes arguments, and the view receives one CoursewareBean through
 * dataSuccess.
 */
package com.baijiayun.hdjy.module_course.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_course.fragment.bean.CoursewareBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

public interface CoursewareContract {

    public interface CoursewareView extends BaseView{
        void dataSuccess(CoursewareBean imgs);
    }

    public interface CoursewareModel extends BaseModel{

        Observable<BaseResult<CoursewareBean>> getcoursewareData();
    }

    public abstract static class CoursewarePresenter extends BasePresenter<CoursewareView,CoursewareModel>{

        public abstract void getCoursewareData();
    }
}
