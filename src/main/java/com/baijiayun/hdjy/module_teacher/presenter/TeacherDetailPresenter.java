/*
 * Loads a teacher's detail together with the first page of that teacher's courses as one combined
 * result, then loads further course pages on demand. getTeacherDetail stores the teacher id, and
 * getTeacherCourse reuses it, so the detail call has to come first. Both methods share the page
 * counter: each request asks for page + 1, and the counter advances only after a successful
 * response. A page holding exactly 10 courses tells the view that more may follow.
 */
package com.baijiayun.hdjy.module_teacher.presenter;

import com.baijiayun.hdjy.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherDetailBean;
import com.baijiayun.hdjy.module_teacher.contract.TeacherDetailContract;
import com.baijiayun.hdjy.module_teacher.model.TeacherDetailModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * 讲师详情
 */
public class TeacherDetailPresenter extends TeacherDetailContract.ITeacherDetailPresenter {
    /**
     * Count of course pages loaded so far; at 0 the first request asks for page 1.
     */
    private int page = 0;
    private String mTeacherId;


    public TeacherDetailPresenter(TeacherDetailContract.ITeacherDetailView mView) {
        this.mView = mView;
        mModel = new TeacherDetailModel();
    }

    @Override
    public void getTeacherDetail(String teacherId) {
        mTeacherId = teacherId;
        // Both requests are built first and then zipped, so the view gets a single result only
        // after both have answered.
        final Observable<BaseResult<TeacherDetailBean>> rep = mModel.getTeacherDetail(teacherId);
        final Observable<ListResult<TeacherCourseBean>> teacherCourse = mModel.getTeacherCourse(mTeacherId, page + 1);
        HttpManager.getInstance().commonRequest(Observable.zip(rep, teacherCourse, new BiFunction<BaseResult<TeacherDetailBean>, ListResult<TeacherCourseBean>, BaseResult<TeacherDetailBean>>() {
            @Override
            public BaseResult<TeacherDetailBean> apply(BaseResult<TeacherDetailBean> teacherDetailBeanBaseResult, ListResult<TeacherCourseBean> teacherCourseBeanListResult) throws Exception {
                // The course list and its total count are copied into the detail bean, so
                // dataSuccess receives one object holding both.
                teacherDetailBeanBaseResult.getData().setTeacherCourses(teacherCourseBeanListResult.getData());
                teacherDetailBeanBaseResult.getData().setTotalCount(teacherCourseBeanListResult.getTotalCount());
                return teacherDetailBeanBaseResult;
            }
        }), new BJYNetObserver<BaseResult<TeacherDetailBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Passes the subscription to addSubscribe so the presenter keeps hold of this
                // request.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(BaseResult<TeacherDetailBean> result) {
                TeacherDetailBean protocolBean = result.getData();
                mView.dataSuccess(protocolBean);
                // The counter advances for any non-null course list, including an empty one, which
                // then reports no more pages because 0 is not 10.
                if (protocolBean.getTeacherCourses() != null) {
                    ++page;
                    // Only a full page of 10 keeps loading open; for example, 7 courses gives
                    // false and paging stops.
                    mView.loadFinish(protocolBean.getTeacherCourses().size() == 10);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getTeacherCourse() {
        // Reuses the id stored by getTeacherDetail. After the detail load has set page to 1, this
        // asks for page 2.
        HttpManager.getInstance().commonRequest(mModel.getTeacherCourse(mTeacherId, page + 1), new BJYNetObserver<ListResult<TeacherCourseBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(ListResult<TeacherCourseBean> result) {
                List<TeacherCourseBean> teacherCourseBeans = result.getData();
                // A null or empty page ends paging without advancing the counter.
                if (teacherCourseBeans == null || teacherCourseBeans.size() == 0) {
                    mView.loadFinish(false);
                    return;
                }
                ++page;
                mView.loadMoreCourse(teacherCourseBeans);
                //针对每次获取的条数加载更多
                mView.loadFinish(teacherCourseBeans.size() == 10);
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the counter is unchanged, so a later call asks for the same page
                // again.
                mView.loadFinish(false);
                mView.showErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
