/*
 * Renders a grade-group title row in the grade selection list, using the grade name as the title
 * text.
 */
package com.baijiayun.hdjy.module_main.holder;

import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.GradeBean;

public class TittleHolder extends BaseMultTypeViewHolder<GradeBean> {


    public TittleHolder(ViewGroup parent) {
        super(parent, R.layout.main_selected_grade_tittle_item);

        // The listener is registered once, when the holder is created, so rebinding a recycled
        // holder adds no further listeners.
        getView(R.id.tittle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getClickPosition();
                getClickModel();
                getBaseMultTypeRvAdapter();
            }
        });
    }


    @Override
    public void bindData(GradeBean model, int position, BaseRecyclerAdapter baseRecyclerAdapter) {

        // Only the grade name is used, and the checked flag is ignored here.
        setText(R.id.tittle_tv,model.getGrade_name());
    }
}
