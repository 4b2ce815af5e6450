/*
 * Supplies two requests through CourseApiService: a video token for an item id and account, and
 * the system datum list for a numeric subject id. Both return the service Observable unchanged and
 * leave subscription to the caller.
 */
package com.baijiayun.hdjy.module_course.mvp.model;

import com.baijiayun.hdjy.module_course.api.CourseApiService;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemDatumBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseOutContranct;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;

import io.reactivex.Observable;

public class CourseOutTokenModel implements CourseOutContranct.CourseOutTokenModel {
    @Override
    public Observable<BaseResult<BjyTokenBean>> getBjyToken(String itemId, String account) {
        // Uses the same token endpoint as the chapter and course info models, here keyed by item
        // id.
        return HttpManager.getInstance().getService(CourseApiService.class).getBjyVideoToken(itemId,account);
    }

    @Override
    public Observable<ListResult<SystemDatumBean>> getSystemDatum(int subjectId) {
        return HttpManager.getInstance().getService(CourseApiService.class).getSystemDatum(subjectId);
    }
}
