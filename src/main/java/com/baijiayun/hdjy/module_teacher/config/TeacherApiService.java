/*
 * Declares the Retrofit calls for the teacher feature, using paths from TeacherHttpUrlConfig. Each
 * call returns an RxJava Observable that the model classes hand back to presenters. List calls are
 * wrapped in ListResult and the detail call in BaseResult. The two GET calls take no parameters,
 * and the three POST calls send form-encoded bodies.
 */
package com.baijiayun.hdjy.module_teacher.config;

import com.baijiayun.hdjy.module_teacher.bean.AreaBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherDetailBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherInfoBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import io.reactivex.Observable;

import java.util.Map;

public interface TeacherApiService {

    @GET(TeacherHttpUrlConfig.TEACHER_CLASSIFY)
    Observable<ListResult<TeacherClassifyBean>> getTeacherClassify();

    /**
     * The whole form body comes from the map, so its keys must match what the endpoint expects.
     * TeacherListModel supplies teacher_classfiy, page, province_id, limit and is_pc.
     */
    @FormUrlEncoded
    @POST(TeacherHttpUrlConfig.TEACHER_LIST)
    Observable<ListResult<TeacherInfoBean>> getTeacherList(@FieldMap Map<String, String> params);

    /**
     * Sends id, page and limit as form fields. TeacherDetailModel always passes 10 as the limit.
     */
    @FormUrlEncoded
    @POST(TeacherHttpUrlConfig.TEACHER_COURSE)
    Observable<ListResult<TeacherCourseBean>> getTeacherCourse(@Field("id") String id, @Field("page") int page, @Field("limit") int limit);

    @FormUrlEncoded
    @POST(TeacherHttpUrlConfig.TEACHER_DETAIL)
    Observable<BaseResult<TeacherDetailBean>> getTeacherDetail(@Field("id") String id);

    /**
     * Returns the area list used as the location filter, even though the method is named
     * getFilterInfo.
     */
    @GET(TeacherHttpUrlConfig.TEACHER_PROVINCE)
    Observable<ListResult<AreaBean>> getFilterInfo();
}
