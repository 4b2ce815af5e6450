/*
 * Holds the relative endpoint paths used in CourseApiService annotations. Interface fields are
 * implicitly static final string constants, which lets them appear inside Retrofit annotations.
 * Braced parts are templates filled from @Path arguments, and some sit mid-segment, as in
 * classify_id={type}.
 */
package com.baijiayun.hdjy.module_course.config;

/**
 * None of the paths start with a slash, so each resolves against the Retrofit base URL's path
 * instead of replacing it.
 */
public interface CourseConfig {
    //课程首页tab列表
    String FACE_TAB_LIST = "api/app/attribute/grade";
    //课程首页二级筛选
    String FACE_FILTER_LIST = "api/app/attribute/subject";


    //首页课程列表
    String COURSE_FACE_LIST = "api/app/home/course";
    //课程列表
    String COURSELISTDATA = "api/app/courseBasis/classify_id={type}";
    //课程 - api/app/courseClassify    GET
    String GETCOURSESXLIST = "api/app/courseClassify";
    //课表
    String GETLIVEMAINDATA = "api/app/getPlayList";
    //课程详情
    String COURSE_INFO = "api/app/courseInfo/basis_id={basis_id}/st={st}";
    //课程优惠券列表
    String COUPON_LIST = "api/app/courseCouponList/basis_id={basis_id}/user_id={user_id}";
    String COLLECT_COUPON = "api/app/getUserCoupon/{id}";

    //系统关联报名
    String GET_LINK_LIST = "api/app/getLinkList/{id}/st={st}";
    //获取章节信息
    String CHAPTER_INFO = "api/app/myCourseDetail";


    //系统关联数据列表
    String GET_SYSTEM_DATUM = "api/app/getSysCourseInfo/{id}";
    //获取课件列表的接口
    String COURSEWARE_LIST = "";
    //课程获取视频ID - api/app/getAppRoomCodeBatch    POST
    String GETBJYVIDEOTOKENS = "api/app/getAppRoomCodeBatch";

    //课程获取视频ID - api/app/getAppRoomNewCode/chapter_id={chapter_id}    GET
    String GETBJYVIDEOTOKEN ="api/app/getAppRoomNewCode/chapter_id={chapter_id}";

    //获取系统课程信息
    String GET_SYSTEM_COURSE_INFO = "api/app/getSysCourseInfo/{id}";

    //获取全站新学班id
    String NEW_EXAM_CLASS_ID = "api/app/exam/newExamClassId";
    //获取学科课程列表
    String SUBJECT_LIST = "api/app/subjectCourseList/subject_id={subject_id}";
}
