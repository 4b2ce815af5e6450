/*
 * Hands a single CourseInfoBean.ListBean.ChildBean to the implementer.
 */
package com.baijiayun.hdjy.module_course.call;

import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;

public interface VideoStatusCall {
   void getVideoCall(CourseInfoBean.ListBean.ChildBean bean);
}
