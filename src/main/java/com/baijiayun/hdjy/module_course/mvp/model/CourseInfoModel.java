/*
 * Groups the network requests behind a course detail screen: course info, linked registrations,
 * system course info, a QR code, a video token, SMS sending and code checking. Each method
 * resolves a service from HttpManager and returns that service's Observable unchanged. Course data
 * comes from CourseApiService, while SMS sending and verification go through CommonHttpService.
 */
package com.baijiayun.hdjy.module_course.mvp.model;

import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationBean;
import com.baijiayun.hdjy.module_course.activity.bean.SystemCourseInfoBean;
import com.baijiayun.hdjy.module_course.api.CourseApiService;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseInfoContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CodeBean;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.config.CommonHttpService;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;

import io.reactivex.Observable;

public class CourseInfoModel implements CourseInfoContract.CourseInfoModule {
    @Override
    public Observable<BaseResult<CourseInfoBean>> getCourseInfo(String item_id,int bg_id) {
        return HttpManager.getInstance().getService(CourseApiService.class).getCourseInfo(item_id,bg_id);
    }

    /**
     * Checks an SMS code for the phone through the common service and forwards type as given. The
     * untyped BaseResult carries no data payload.
     */
    @Override
    public Observable<BaseResult> verifyCode(String userPhone, String verifyCode,String type) {
        return HttpManager.getInstance().getService(CommonHttpService.class).verifyCode(userPhone, verifyCode,type);
    }

    @Override
    public Observable<ListResult<AssociatedRegistrationBean>> getLinkList(String itemId, int bgId) {
        return HttpManager.getInstance().getService(CourseApiService.class).getLinkList(itemId,bgId);
    }

    @Override
    public Observable<ListResult<SystemCourseInfoBean>> getSystemCourseInfo(String subjectId) {
        return HttpManager.getInstance().getService(CourseApiService.class).getSystemCourseInfo(subjectId);
    }

    /**
     * The QR code request takes an int course id, unlike the String item ids used by the other
     * course calls in this model.
     */
    @Override
    public Observable<BaseResult<CodeBean>> getQRCode(int courseId) {
        return HttpManager.getInstance().getService(CourseApiService.class).getCode(courseId);
    }

    @Override
    public Observable<BaseResult<BjyTokenBean>> getBjyToken(String classNumberId, String account) {
        return HttpManager.getInstance().getService(CourseApiService.class).getBjyVideoToken(classNumberId,account);
    }

    /**
     * sendCode and verifyCode are the only two calls here that use CommonHttpService rather than
     * CourseApiService.
     */
    @Override
    public Observable<BaseResult> sendCode(String userPhone, String bindType) {
        return HttpManager.getInstance().getService(CommonHttpService.class).getSmsCode(userPhone, bindType);
    }
}
