/*
 * Shows one grade option from a FilterBean as a text label in course_selected_grade_item.
 */
package com.baijiayun.hdjy.module_course.adapter.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.activity.bean.FilterBean;

public class SubjectHolder extends BaseMultTypeViewHolder<FilterBean> {
    public SubjectHolder(ViewGroup parent) {
        super(parent, R.layout.course_selected_grade_item);
    }

    @Override
    public void bindData(FilterBean filterBean, int position, BaseRecyclerAdapter adapter) {
        setText(R.id.grade_name, filterBean.getGrade_name());
        // The enabled flag is the inverse of the checked flag, so a checked bean gives
        // setEnabled(false).
        getView(R.id.grade_name).setEnabled(!filterBean.isChecked());
    }
}
