/*
 * Binds one associated-registration course bean into a list row by handing the whole bean to a
 * CommonCourseInfoItemView, so all field-level display lives in that view. The @AdapterCreate
 * group "associated" ties this holder to the adapter built for that group.
 */
package com.baijiayun.hdjy.module_course.viewholder;

import android.view.ViewGroup;

import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationCourseBean;
import com.nj.baijiayun.annotations.AdapterCreate;
import com.nj.baijiayun.module_common.view.CommonCourseInfoItemView;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;

@AdapterCreate(group = "associated")
public class AssociatedSelectionCourseHolder extends BaseMultipleTypeViewHolder<AssociatedRegistrationCourseBean> {
    public AssociatedSelectionCourseHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int bindLayout() {
        return R.layout.course_associated_course_item;
    }

    /**
     * Neither the position nor the adapter is used here, so the row's content depends only on the
     * item.
     */
    @Override
    public void bindData(AssociatedRegistrationCourseBean item, int position, BaseRecyclerAdapter m_this) {
        ((CommonCourseInfoItemView)getView(R.id.ll_course)).setData(item);
    }
}
