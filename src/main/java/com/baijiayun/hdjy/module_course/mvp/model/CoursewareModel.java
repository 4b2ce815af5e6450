/*
 * Fetches courseware data by sending a parameter map to CourseApiService and returns the
 * Observable without subscribing to it.
 */
package com.baijiayun.hdjy.module_course.mvp.model;

import com.baijiayun.hdjy.module_course.api.CourseApiService;
import com.baijiayun.hdjy.module_course.fragment.bean.CoursewareBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CoursewareContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CoursewareModel implements CoursewareContract.CoursewareModel {
    @Override
    public Observable<BaseResult<CoursewareBean>> getcoursewareData() {
        // The endpoint takes a parameter map rather than separate arguments, so the request is
        // built as a map with a single "key" entry.
        Map<String, String> map = new HashMap<>();
        map.put("key","");
        return HttpManager.getInstance().getService(CourseApiService.class).getCoursewareData(map);
    }
}
