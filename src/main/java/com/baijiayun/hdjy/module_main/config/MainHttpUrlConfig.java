/*
 * Relative request paths for the main module's server endpoints, kept in one interface so every
 * caller uses the same strings. Paths that contain a named slot in braces, such as {type} or
 * {chapter_id}, need a value put in that slot by the caller before the request is sent. The grade,
 * course type and subject entries sit side by side under api/app/attribute.
 */
package com.baijiayun.hdjy.module_main.config;

public interface MainHttpUrlConfig {

    //课程列表数据
    String COURSELISTDATA = "api/app/courseBasis";
    //获取初始化首页数据
    String GETINDEXDATA = "api/index/type={type}";
    //获取bjy视屏获取token
    String GETBJYVIDEOTOKEN = "api/app/getAppRoomNewCode/chapter_id={chapter_id}";
    String HOME_GRADE_LIST = "api/app/attribute/grade";
    String HOME_COURSE_TYPE_LIST = "api/app/attribute/coursetype";
    //设置年级
    String SET_GRADEID = "api/app/attribute/map";
    //用户信息
    String USERINFO = "api/app/updateInfo";
    String COURSE_LIVE = "api/app/myCourse/apptype";
    String APP_CONFIG_INFO = "api/app/webConfig";
    String HOME_BANNER = "api/banner/type={type}";
    String HOME_COURSE_LIST = "api/app/home/course";
    String HOME_TAB_LIST = "api/app/attribute/subject";
    String NOTICE_INFO = "api/app/message/getMessage/getNewMessage";
    String GET_COURSE_OPT = "api/app/courseBasisOpts";
    String MY_COURSE = "api/app/myCoursePc/type={type}";

    String GET_TEACHAER_LIST = "api/app/teacher";

    //课程筛选
    String GET_COURSE_CLASSIFY = "api/app/courseClassify";



    //搜索
    String FUZZY_SEARCH ="api/app/index/search";

}
