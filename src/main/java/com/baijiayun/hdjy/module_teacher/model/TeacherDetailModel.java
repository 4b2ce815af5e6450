/*
 * Turns the detail contract's model calls into TeacherApiService requests, using the shared
 * HttpManager service each time. The calls are returned as Observables for the presenter to
 * subscribe to.
 */
package com.baijiayun.hdjy.module_teacher.model;

import com.baijiayun.hdjy.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherDetailBean;
import com.baijiayun.hdjy.module_teacher.config.TeacherApiService;
import com.baijiayun.hdjy.module_teacher.contract.TeacherDetailContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class TeacherDetailModel implements TeacherDetailContract.ITeacherDetailModel {
    @Override
    public Observable<BaseResult<TeacherDetailBean>> getTeacherDetail(String id) {
        return HttpManager.getInstance().getService(TeacherApiService.class).getTeacherDetail(id);
    }

    @Override
    public Observable<ListResult<TeacherCourseBean>> getTeacherCourse(String id, int page) {
        // The page size is fixed at 10 here. When a page comes back with fewer than 10 items, that
        // is the signal a presenter can use for loadFinish.
        return HttpManager.getInstance().getService(TeacherApiService.class).getTeacherCourse(id, page, 10);
    }
}
