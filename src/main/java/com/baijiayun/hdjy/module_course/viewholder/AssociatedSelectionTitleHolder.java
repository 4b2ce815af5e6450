/*
 * Binds a section title row for associated registration, showing the bean's title and showing or
 * hiding a plus icon from its isShowPlus flag. Registered under the "associatedTitle" adapter
 * group.
 */
package com.baijiayun.hdjy.module_course.viewholder;

import android.view.ViewGroup;

import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationCourseBean;
import com.nj.baijiayun.annotations.AdapterCreate;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;

@AdapterCreate(group = "associatedTitle")
public class AssociatedSelectionTitleHolder extends BaseMultipleTypeViewHolder<AssociatedRegistrationCourseBean> {
    public AssociatedSelectionTitleHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int bindLayout() {
        return R.layout.course_associated_selection_title_item;
    }

    @Override
    public void bindData(AssociatedRegistrationCourseBean item, int position, BaseRecyclerAdapter m_this) {
        setText(R.id.tv_title,item.getTitle());
        // Visibility is set on every bind in both directions, so a recycled row never keeps the
        // plus icon of an earlier item.
        setVisible(R.id.im_plus,item.isShowPlus());
    }
}
