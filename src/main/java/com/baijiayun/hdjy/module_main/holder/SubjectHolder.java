/*
 * Binds one selectable grade entry, showing its name and disabling the name view when the grade is
 * checked.
 */
package com.baijiayun.hdjy.module_main.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.GradeBean;

public class SubjectHolder extends BaseMultTypeViewHolder<GradeBean> {


    public SubjectHolder(ViewGroup parent) {
        super(parent, R.layout.main_selected_grade_item);
    }


    @Override
    public void bindData(GradeBean model, int position, BaseRecyclerAdapter baseRecyclerAdapter) {

        setText(R.id.grade_name,model.getGrade_name());
        // Enabled is the inverse of checked: a checked grade gives false and an unchecked one
        // gives true.
        getView(R.id.grade_name).setEnabled(!model.isChecked());


    }
}
