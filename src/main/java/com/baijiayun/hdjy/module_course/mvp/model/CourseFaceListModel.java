/*
 * Fetches one page of a course list through CourseApiService. The page number, page size and the
 * grade, subject and bg filters are passed straight through, and the Observable is returned
 * without subscribing.
 */
package com.baijiayun.hdjy.module_course.mvp.model;

import com.baijiayun.hdjy.module_course.api.CourseApiService;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseFaceListBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseFaceListContract;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class CourseFaceListModel implements CourseFaceListContract.CourseFaceListModel {
    /**
     * 面授课程列表
     */
    @Override
    public Observable<CourseFaceListBean> getCourseFaceList(int page, int pageSize, String grade_id, String subject_id, String bg_id) {
        // The arguments go to the service in the same order they arrive.
        return HttpManager.getInstance().
                getService(CourseApiService.class)
                .getcourseFaceLis(page,pageSize,grade_id,subject_id,bg_id);
    }
}
