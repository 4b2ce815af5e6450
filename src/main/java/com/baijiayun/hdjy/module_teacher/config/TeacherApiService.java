package com.baijiayun.hdjy.module_teacher.config;

import com.baijiayun.hdjy.module_teacher.bean.AreaBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherDetailBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherInfoBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;

import d.b.c_2;
import d.b.d_2;
import d.b.e_2;
import d.b.f;
import d.b.o;

import io.a.k;

import java.util.Map;

/**
 * Request definitions for the teacher module; every path comes from TeacherHttpUrlConfig.
 */
public interface TeacherApiService {

    @f(a = TeacherHttpUrlConfig.TEACHER_CLASSIFY)
    k<ListResult<TeacherClassifyBean>> getTeacherClassify();

    /**
     * Each map entry is sent as a named field, and TeacherListModel builds the keys.
     */
    @e_2
    @o(a = TeacherHttpUrlConfig.TEACHER_LIST)
    k<ListResult<TeacherInfoBean>> getTeacherList(@d_2 Map<String, String> params);

    /**
     * id, page and limit are sent under exactly those names, and TeacherDetailModel fixes limit at
     * 10.
     */
    @e_2
    @o(a = TeacherHttpUrlConfig.TEACHER_COURSE)
    k<ListResult<TeacherCourseBean>> getTeacherCourse(@c_2(a = "id") String id, @c_2(a = "page") int page, @c_2(a = "limit") int limit);

    @e_2
    @o(a = TeacherHttpUrlConfig.TEACHER_DETAIL)
    k<BaseResult<TeacherDetailBean>> getTeacherDetail(@c_2(a = "id") String id);

    @f(a = TeacherHttpUrlConfig.TEACHER_PROVINCE)
    k<ListResult<AreaBean>> getFilterInfo();
}
