/*
 * Requests the subject list for a grade id through CourseApiService. The resulting ListItemResult
 * Observable is returned without subscribing, so the presenter that owns this model decides when
 * the request runs.
 */
package com.baijiayun.hdjy.module_course.mvp.model;

import com.baijiayun.hdjy.module_course.api.CourseApiService;
import com.baijiayun.hdjy.module_course.fragment.bean.SubjectItemBean;
import com.baijiayun.hdjy.module_course.mvp.contract.SubjectListContract;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class SubjectListModule implements SubjectListContract.ISubjectListModule {
    @Override
    public Observable<ListItemResult<SubjectItemBean>> getSubjectInfo(String gradeId) {
        return HttpManager.getInstance().getService(CourseApiService.class).getSubjectInfo(gradeId);
    }
}
