package com.nj.baijiayun.module_common.widget.dropmenu;

import android.content.Context;
import android.view.Gravity;

import com.baijiayun.basic.widget.FilterCheckedTextView;
import com.nj.baijiayun.module_common.R;

import java.util.List;

/**
 * Rows of the left (parent) list: centred text on a grey column, the checked row turns white so it
 * joins the right list beside it.
 */
public abstract class Simple1TextAdapter<T> extends SimpleTextAdapter<T> {

    public Simple1TextAdapter(List<T> list, Context context) {
        super(list, context);
    }

    @Override
    protected void onCreateItemView(FilterCheckedTextView checkedTextView) {
        checkedTextView.setGravity(Gravity.CENTER);
        checkedTextView.setBackgroundResource(R.drawable.common_dropmenu_left_item_bg);
    }
}
