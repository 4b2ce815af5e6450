/*
 * Provides the home tab screen's requests: the tab list, the grade list for a subject and grade, a
 * paged course type list, a paged grade list used when setting a grade, and the update of the
 * user's profile. Every method fetches MainApiService from the shared HttpManager and returns its
 * Observable untouched, so subscribing, threading and error handling belong to the presenter.
 */
package com.baijiayun.hdjy.module_main.mvp.module;

import com.baijiayun.hdjy.module_main.api.MainApiService;
import com.baijiayun.hdjy.module_main.bean.AllTabBean;
import com.baijiayun.hdjy.module_main.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_main.bean.CourseTypeBean;
import com.baijiayun.hdjy.module_main.bean.HomeGradeBean;
import com.baijiayun.hdjy.module_main.bean.HomeTabBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MainTabContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class MainTabModel implements MainTabContract.IMainTabModel {
    @Override
    public Observable<HomeTabBean> getHomeTabList(String code, String examId) {
        return HttpManager.getInstance().getService(MainApiService.class).getHomeTabList(code, examId);
    }

    @Override
    public Observable<AllTabBean> getHomeGradeList(String subjectId, String gradeId) {
        return HttpManager.getInstance().getService(MainApiService.class).getHomeGradeList(subjectId, gradeId);
    }

    @Override
    public Observable<CourseTypeBean> getHomeCourseTypeList(int page, int pageSize) {
        return HttpManager.getInstance().getService(MainApiService.class).getHomeCourseTypeList(page, pageSize);
    }

    @Override
    public Observable<HomeGradeBean> getSetGradeList(int page) {
        return HttpManager.getInstance().getService(MainApiService.class).getSetGradeList(page);
    }

    @Override
    public Observable<BaseResult<ChangeUserBean>> updateUserInfo(Map<String, String> map) {
        // The map is passed straight through as the update request's fields; its keys are whatever
        // the caller puts in.
        return HttpManager.getInstance().getService(MainApiService.class).update(map);
    }

}
