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

import d.b.d_2;
import d.b.e_2;
import d.b.f;
import d.b.o;
import d.b.p;
import d.b.s;
import d.b.t;

import io.a.k;

import java.util.List;
import java.util.Map;

/**
 * Each method's paths and parameter names must match what the server expects. Where a path holds a
 * name in braces, such as {type} or {chapter_id}, the annotation on the matching parameter uses
 * that same name, so rename both together. getIndexData and getSearchIndexData use the same path
 * and the same six parameters, and differ only in the result type they parse. In getBjyVideoToken,
 * the argument named form goes out under the key mobile.
 */
public interface MainApiService {
    //获取应用配置
    @f(a = "api/app/webConfig")
    k<BaseResult<AppConfigBean>> getAppConfigInfo();

    //获取轮播图
    @f(a = "api/banner/type={type}")
    k<HomeBannerBean> getBanner(@s(a = "type") int type);

    // 设置层级
    @f(a = "api/app/attribute/map")
    k<HomeGradeBean> getSetGradeList(@t(a = "type") int type);

    //获取科目属性列表
    @f(a = "api/app/attribute/subject")
    k<HomeTabBean> getHomeTabList(@t(a = "type") String type, @t(a = "grade_id") String grade_id);

    //获取年级(学段)
    @f(a = "api/app/attribute/grade")
    k<AllTabBean> getHomeGradeList(@t(a = "type") String type, @t(a = "no_all") String no_all);

    //课程类型
    @f(a = "api/app/attribute/coursetype")
    k<CourseTypeBean> getHomeCourseTypeList(@t(a = "type") int type, @t(a = "grade_id") int gid);

    //获取首页-课程列表
    @f(a = "api/app/home/course")
    k<IndexBean> getIndexData(@t(a = "page") String page, @t(a = "limit") String limit, @t(a = "grade_id") String grade_id,@t(a = "subject_id") String subject_id, @t(a = "title") String title, @t(a = "course_type") String course_type);

    //获取课程筛选条件
    @f(a = "api/app/courseBasisOpts")
    k<BaseResult<CourseOptBean>> getCourseOpt();

    //获取课程分类
    @f(a = "api/app/courseClassify")
    k<BaseResult<List<CourseClassifyData>>> getCourseClassify();

    //获取讲师列表
    @f(a = "api/app/teacher")
    k<BaseResult<List<TeacherBean>>> getTeacherList();

    /**
     * Takes its fields as a ready String map, such as the one CourseFilterResult.getParamsMap
     * builds. Keys left out of the map are not added here.
     */
    @e_2
    @o(a = "api/app/courseBasis")
    k<ListItemResult<CourseItemListData>> getCourseList(@d_2 Map<String, String> map);

    //更新用户信息
    @e_2
    @p(a = "api/app/updateInfo")
    k<BaseResult<ChangeUserBean>> update(@d_2 Map<String, String> map);

    /**
     * Returns a raw JsonObject rather than a bean, so callers read fields by key themselves and
     * nothing checks the response shape.
     */
    @f(a = "api/app/message/getMessage/getNewMessage")
    k<JsonObject> getNoticeInfo();

    //课程筛选
    @f(a = "api/app/home/course")
    k<ListResult<IndexBean.DataBean>> getSearchIndexData(@t(a = "page") String page, @t(a = "limit") String limit, @t(a = "grade_id") String grade_id, @t(a = "subject_id") String subject_id , @t(a = "title") String title, @t(a = "course_type") String course_type);

    //我的课程列表
    @f(a = "api/app/myCoursePc/type={type}")
    public k<ListItemResult<MyLearnItemBean>> getMyLearnCourseList(@s(a = "type") int type);

    //直播课程
    @f(a = "api/app/myCourse/apptype")
    public k<BaseResult<LiveCourseBean>> getLiveCourse(@t(a = "time") int time);
    //获取BJY token
    @f(a = "api/app/getAppRoomNewCode/chapter_id={chapter_id}")
    public k<BaseResult<BjyTokenBean>> getBjyVideoToken(@s(a = "chapter_id") String id,@t(a = "mobile") String form);

}
