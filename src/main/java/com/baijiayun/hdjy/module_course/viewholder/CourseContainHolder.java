/*
 * Shows a contained system course inside a list row by passing the bean to the CommonItemLayout
 * found in course_item_contain_layout. Registered for the "courseContain" adapter group.
 */
package com.baijiayun.hdjy.module_course.viewholder;

import android.view.ViewGroup;

import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.activity.bean.SystemCourseInfoBean;
import com.nj.baijiayun.annotations.AdapterCreate;
import com.nj.baijiayun.module_common.view.CommonItemLayout;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;

@AdapterCreate(group = "courseContain")
public class CourseContainHolder extends BaseMultipleTypeViewHolder<SystemCourseInfoBean> {

    public CourseContainHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int bindLayout() {
        return R.layout.course_item_contain_layout;
    }

    @Override
    public void bindData(SystemCourseInfoBean item, int position, BaseRecyclerAdapter m_this) {
        CommonItemLayout containInfoLayout=getView(R.id.course_common_item);
        // setNullBg is applied before setData on every bind, so the layout's background style is
        // fixed before the item's data is filled in.
        containInfoLayout.setNullBg();
        containInfoLayout.setData(item);
    }
}
