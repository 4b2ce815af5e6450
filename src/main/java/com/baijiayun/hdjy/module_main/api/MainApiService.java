/*
 * Declares the main module's HTTP endpoints as a Retrofit interface. Each method maps one request
 * (verb, relative path, and path, query or form parameters) to an RxJava Observable of the decoded
 * body. Most bodies come wrapped in BaseResult, ListResult, ListItemResult or a dedicated bean,
 * while getNoticeInfo yields a raw Gson JsonObject. The interface holds no state.
 */
package com.baijiayun.hdjy.module_main.api;

import com.baijiayun.hdjy.module_main.bean.AllTabBean;
import com.baijiayun.hdjy.module_main.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_main.bean.CourseClassifyData;
import com.baijiayun.hdjy.module_main.bean.CourseItemListData;
import com.baijiayun.hdjy.module_main.bean.CourseOptBean;
import com.baijiayun.hdjy.module_main.bean.CourseTypeBean;
import com.baijiayun.hdjy.module_main.bean.HomeGradeBean;
import com.baijiayun.hdjy.module_main.bean.HomeTabBean;
import com.baijiayun.hdjy.module_main.bean.IndexBean;
import com.baijiayun.hdjy.module_main.bean.LiveCourseBean;
import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;
import com.baijiayun.hdjy.module_main.bean.TeacherBean;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.AppConfigBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.HomeBannerBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MainApiService {
    //获取应用配置
    @GET("api/app/webConfig")
    Observable<BaseResult<AppConfigBean>> getAppConfigInfo();

    //获取轮播图
    @GET("api/banner/type={type}")
    Observable<HomeBannerBean> getBanner(@Path("type") int type);

    // 设置层级
    @GET("api/app/attribute/map")
    Observable<HomeGradeBean> getSetGradeList(@Query("type") int type);

    //获取科目属性列表
    @GET("api/app/attribute/subject")
    Observable<HomeTabBean> getHomeTabList(@Query("type") String type, @Query("grade_id") String grade_id);

    //获取年级(学段)
    @GET("api/app/attribute/grade")
    Observable<AllTabBean> getHomeGradeList(@Query("type") String type, @Query("no_all") String no_all);

    //课程类型
    @GET("api/app/attribute/coursetype")
    Observable<CourseTypeBean> getHomeCourseTypeList(@Query("type") int type, @Query("grade_id") int gid);

    //获取首页-课程列表
    @GET("api/app/home/course")
    Observable<IndexBean> getIndexData(@Query("page") String page, @Query("limit") String limit, @Query("grade_id") String grade_id,@Query("subject_id") String subject_id, @Query("title") String title, @Query("course_type") String course_type);

    //获取课程筛选条件
    @GET("api/app/courseBasisOpts")
    Observable<BaseResult<CourseOptBean>> getCourseOpt();

    //获取课程分类
    @GET("api/app/courseClassify")
    Observable<BaseResult<List<CourseClassifyData>>> getCourseClassify();

    //获取讲师列表
    @GET("api/app/teacher")
    Observable<BaseResult<List<TeacherBean>>> getTeacherList();

    /**
     * Sends each map entry as a form field in the POST body. Retrofit rejects a null map, key or
     * value, so unset filters must be left out rather than mapped to null. The map from
     * CourseFilterResult.getParamsMap fits, since it holds only non-null strings.
     */
    @FormUrlEncoded
    @POST("api/app/courseBasis")
    Observable<ListItemResult<CourseItemListData>> getCourseList(@FieldMap Map<String, String> map);

    //更新用户信息
    @FormUrlEncoded
    @PUT("api/app/updateInfo")
    Observable<BaseResult<ChangeUserBean>> update(@FieldMap Map<String, String> map);

    /**
     * The body stays an untyped JsonObject, so the caller reads its fields by key and must handle
     * any that are absent.
     */
    @GET("api/app/message/getMessage/getNewMessage")
    Observable<JsonObject> getNoticeInfo();

    //课程筛选
    @GET("api/app/home/course")
    Observable<ListResult<IndexBean.DataBean>> getSearchIndexData(@Query("page") String page, @Query("limit") String limit, @Query("grade_id") String grade_id, @Query("subject_id") String subject_id , @Query("title") String title, @Query("course_type") String course_type);

    //我的课程列表
    @GET("api/app/myCoursePc/type={type}")
    public Observable<ListItemResult<MyLearnItemBean>> getMyLearnCourseList(@Path("type") int type);

    //直播课程
    @GET("api/app/myCourse/apptype")
    public Observable<BaseResult<LiveCourseBean>> getLiveCourse(@Query("time") int time);
    //获取BJY token
    @GET("api/app/getAppRoomNewCode/chapter_id={chapter_id}")
    public Observable<BaseResult<BjyTokenBean>> getBjyVideoToken(@Path("chapter_id") String id,@Query("mobile") String form);

}
