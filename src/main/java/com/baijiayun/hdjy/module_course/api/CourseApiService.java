/*
 * Declares the course module's HTTP endpoints for Retrofit, which builds the implementation from
 * this interface. Each method returns an RxJava Observable that sends its request when subscribed
 * and emits the body converted to the declared bean type. Relative paths come from CourseConfig,
 * except getCode, which writes its path inline. @Path arguments replace the braced names in those
 * paths and @Query arguments join the query string. The @FormUrlEncoded POSTs send @Field or
 * @FieldMap values as a form body, and the other POSTs carry no body.
 */
package com.baijiayun.hdjy.module_course.api;

import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationBean;
import com.baijiayun.hdjy.module_course.activity.bean.SystemCourseInfoBean;
import com.baijiayun.hdjy.module_course.config.CourseConfig;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseFaceListBean;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseItemList;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseSelectClassBean;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseTabBean;
import com.baijiayun.hdjy.module_course.fragment.bean.CoursewareBean;
import com.baijiayun.hdjy.module_course.fragment.bean.FaceFilterSubjectBean;
import com.baijiayun.hdjy.module_course.fragment.bean.LiveMainBean;
import com.baijiayun.hdjy.module_course.fragment.bean.SubjectItemBean;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemDatumBean;
import com.baijiayun.hdjy.module_course.fragment.bean.res.ChapterInfoRes;
import com.baijiayun.hdjy.module_course.fragment.bean.res.NewClazzConfigRes;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CodeBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.res.BjyTokensRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseApiService {

    //课程首页筛选
    @GET(CourseConfig.FACE_TAB_LIST)
    Observable<CourseTabBean> getFaceList(@Query("type")int type, @Query("no_all") int noAll);

    //课程首页二级筛选
    @GET(CourseConfig.FACE_FILTER_LIST)
    Observable<FaceFilterSubjectBean> getFaceFilterList(@Query("type")int type, @Query("no_all") int noAll);

    @GET(CourseConfig.COURSE_FACE_LIST)
    Observable<CourseFaceListBean> getcourseFaceLis(@Query("page")int page, @Query("limit") int limit, @Query("grade_id")String grade_id,
                                                    @Query("subject_id")String subject_id, @Query("course_type")String course_type);

    //课程classify
    @GET(CourseConfig.GETCOURSESXLIST)
    Observable<BaseResult<CourseSelectClassBean>> getCourseSelectClass();

    //课程数据
    @GET(CourseConfig.COURSELISTDATA)
    Observable<BaseResult<CourseItemList>> getCourseList(@Path("type") String type, @Query("page") String page);

    //课表
    @FormUrlEncoded
    @POST(CourseConfig.GETLIVEMAINDATA)
    Observable<BaseResult<LiveMainBean>> getLiveMainData(@FieldMap Map<String, String> map);

    //课程详情
    @GET(CourseConfig.COURSE_INFO)
    Observable<BaseResult<CourseInfoBean>> getCourseInfo(@Path("basis_id") String basis_id,@Path("st")int st);

    //系统关联报名
    @POST(CourseConfig.GET_LINK_LIST)
    Observable<ListResult<AssociatedRegistrationBean>> getLinkList(@Path("id")String course_type,@Path("st")int st);

    //这里是获取课件列表的 传送入参
    @FormUrlEncoded
    @POST(CourseConfig.COURSEWARE_LIST)
    Observable<BaseResult<CoursewareBean>> getCoursewareData(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(CourseConfig.CHAPTER_INFO)
    Observable<ChapterInfoRes> getChapterInfo(@FieldMap Map<String,String> map);

    //系统关联数据列表
    @POST(CourseConfig.GET_SYSTEM_DATUM)
    Observable<ListResult<SystemDatumBean>> getSystemDatum(@Path("id")int cs_id);


    //课程批量获取视频ID
    @FormUrlEncoded
    @POST(CourseConfig.GETBJYVIDEOTOKENS)
    Observable<BjyTokensRes> getBjyVideoTokens(@Field("chapter_id") String chapter_id,
                                               @Field("mobile") String mobile);

    //课程获取视频ID - api/app/getAppRoomNewCode/chapter_id={chapter_id}
    @GET(CourseConfig.GETBJYVIDEOTOKEN)
    Observable<BaseResult<BjyTokenBean>> getBjyVideoToken(@Path("chapter_id") String chapter_id,
                                                       @Query("mobile") String mobile);

    //获取系统课程信息
    @POST(CourseConfig.GET_SYSTEM_COURSE_INFO)
    Observable<ListResult<SystemCourseInfoBean>> getSystemCourseInfo(@Path("id")String course_id);

    /**
     * The path is written inline rather than taken from CourseConfig; a course_id of 42 gives
     * api/order/notice/42. Without form encoding the POST has no body.
     */
    @POST("api/order/notice/{id}")
    Observable<BaseResult<CodeBean>> getCode(@Path("id")int course_id);

    //获取全站新学班的id
    @GET(CourseConfig.NEW_EXAM_CLASS_ID)
    Observable<NewClazzConfigRes> getNewExamClassId();

    /**
     * subject_id fills the placeholder after subject_id= in SUBJECT_LIST, and results arrive
     * wrapped in ListItemResult.
     */
    @GET(CourseConfig.SUBJECT_LIST)
    Observable<ListItemResult<SubjectItemBean>> getSubjectInfo(@Path("subject_id")String subject_id);

}
