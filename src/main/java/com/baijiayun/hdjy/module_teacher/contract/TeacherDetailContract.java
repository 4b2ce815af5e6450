/*
 * Defines the MVP roles for the teacher detail screen. The presenter loads the detail through the
 * model and hands it to dataSuccess. It then pages through the teacher's courses, passing each
 * page to loadMoreCourse and reporting through loadFinish whether more pages remain. The view also
 * inherits the multi-state display from MultiStateView.
 */
package com.baijiayun.hdjy.module_teacher.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherDetailBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;

import io.reactivex.Observable;

import java.util.List;

public interface TeacherDetailContract {
    interface ITeacherDetailView extends MultiStateView {

        void dataSuccess(TeacherDetailBean teacherDetailBean);

        void loadMoreCourse(List<TeacherCourseBean> data);

        void loadFinish(boolean isNoMoreData);
    }

    interface ITeacherDetailModel extends BaseModel {
        Observable<BaseResult<TeacherDetailBean>> getTeacherDetail(String id);

        /**
         * The model chooses the page size, so callers pass only the teacher id and page number.
         */
        Observable<ListResult<TeacherCourseBean>> getTeacherCourse(String id, int page);
    }

    abstract class ITeacherDetailPresenter extends BasePresenter<ITeacherDetailView, ITeacherDetailModel> {
        public abstract void getTeacherDetail(String id);

        /**
         * Takes no arguments, so the teacher id and current page must come from state the
         * implementation keeps, set up by an earlier getTeacherDetail call.
         */
        public abstract void getTeacherCourse();
    }
}
