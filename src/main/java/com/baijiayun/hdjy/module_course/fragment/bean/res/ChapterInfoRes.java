/*
 * Binds BaseResult to CourseChapterInfo, giving the chapter-info request a concrete, non-generic
 * response type.
 */
package com.baijiayun.hdjy.module_course.fragment.bean.res;

import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterInfo;
import com.nj.baijiayun.module_common.bean.BaseResult;

public class ChapterInfoRes extends BaseResult<CourseChapterInfo> {
}
