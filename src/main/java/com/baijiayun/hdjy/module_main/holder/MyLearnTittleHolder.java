/*
 * Inflates the learn-list title row and shows the bean's title text in it, holding no state of its
 * own.
 */
package com.baijiayun.hdjy.module_main.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.MyLearnBean;

public class MyLearnTittleHolder extends BaseMultTypeViewHolder<MyLearnBean> {


    public MyLearnTittleHolder(ViewGroup parent) {
        super(parent, R.layout.main_learn_tittle_item);
    }


    @Override
    public void bindData(MyLearnBean model, int position, BaseRecyclerAdapter baseRecyclerAdapter) {
        // Only the title is read, so the bean's other fields have no effect on this row.
        setText(R.id.tittle_tv,model.getTittle());
    }
}
