/*
 * Maps list items to view types for CourseCommonAdapter. Course beans get TYPE_COURSE_FACE_LIST,
 * and FilterBeans whose getViee_type() is 2 get TYPE_COURSE_FACE_FILTER_LIST. The @TypeHolder
 * annotations pair each constant with its holder class.
 */
package com.baijiayun.hdjy.module_course.adapter.multtype;

import com.baijiayun.basic.adapter.recycleview2.AbstractDefaultViewTypeRegisterFactory;
import com.baijiayun.basic.adapter.recycleview2.TypeHolder;
import com.baijiayun.hdjy.module_course.activity.bean.FilterBean;
import com.baijiayun.hdjy.module_course.adapter.holder.CourseFaceHolder;
import com.baijiayun.hdjy.module_course.adapter.holder.SubjectHolder;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseFaceListBean;

public class CourseHolderFactory extends AbstractDefaultViewTypeRegisterFactory {
    @TypeHolder(CourseFaceHolder.class)
    private static final int TYPE_COURSE_FACE_LIST = 0x001;

    @TypeHolder(SubjectHolder.class)
    private static final int TYPE_COURSE_FACE_FILTER_LIST = 0x002;

    public CourseHolderFactory() {

    }

    @Override
    public int getViewType(Object object) {
        // The two checks cover different classes. Any other object, a FilterBean whose
        // getViee_type() is not 2, or null (instanceof fails) yields -1.
        if (object instanceof CourseFaceListBean.DataBean) {
            return TYPE_COURSE_FACE_LIST;
        } else if (object instanceof FilterBean
                && ((FilterBean) object).getViee_type() == 2) {
            return TYPE_COURSE_FACE_FILTER_LIST;
        } else {
            return -1;
        }
    }
}
