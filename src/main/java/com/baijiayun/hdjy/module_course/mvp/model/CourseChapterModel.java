/*
 * Wraps the course chapter network calls as RxJava Observables. Each method looks up
 * CourseApiService from the shared HttpManager instance and returns the Observable from that
 * service call without subscribing to it. Chapter info is sent as a parameter map, while the token
 * calls pass the chapter id and account directly.
 */
package com.baijiayun.hdjy.module_course.mvp.model;

import com.baijiayun.hdjy.module_course.api.CourseApiService;
import com.baijiayun.hdjy.module_course.fragment.bean.res.ChapterInfoRes;
import com.baijiayun.hdjy.module_course.fragment.bean.res.NewClazzConfigRes;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseChapterContract;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.res.BjyTokensRes;

import io.reactivex.Observable;

import java.util.HashMap;

public class CourseChapterModel implements CourseChapterContract.ICourseChapterModule {
    @Override
    public Observable<ChapterInfoRes> getChapterInfo(String courseId, String orderId) {
        // Builds the request parameters with two keys: basis_id carries the course id and order_id
        // the order id. HashMap accepts null values, so a null orderId is stored as is.
        HashMap<String, String> params = new HashMap<>();
        params.put("basis_id",courseId);
        params.put("order_id",orderId);
        return HttpManager.getInstance().getService(CourseApiService.class).getChapterInfo(params);
    }
    @Override
    public Observable<BaseResult<BjyTokenBean>> getBjyToken(String chapeterId, String account) {
        return HttpManager.getInstance().getService(CourseApiService.class).getBjyVideoToken(chapeterId, account);

    }

    @Override
    public Observable<BjyTokensRes> getBjyTokens(String chapeterId, String account) {
        // Logs the chapter id and the account before handing them to the batch token endpoint.
        Logger.d("chapterId = " + chapeterId + "---- userPhone = " + account);
        return HttpManager.getInstance().getService(CourseApiService.class).getBjyVideoTokens(chapeterId,account);
    }

    @Override
    public Observable<NewClazzConfigRes> getNewExamClassId() {
        return HttpManager.getInstance().getService(CourseApiService.class).getNewExamClassId();
    }
}
