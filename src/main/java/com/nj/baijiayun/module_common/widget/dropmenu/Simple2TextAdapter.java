package com.nj.baijiayun.module_common.widget.dropmenu;

import android.content.Context;
import android.view.Gravity;

import com.baijiayun.basic.widget.FilterCheckedTextView;

import java.util.List;

/**
 * Rows of a single full-width list (e.g. sort order): text on the left, white background.
 */
public abstract class Simple2TextAdapter<T> extends SimpleTextAdapter<T> {

    public Simple2TextAdapter(List<T> list, Context context) {
        super(list, context);
    }

    @Override
    protected void onCreateItemView(FilterCheckedTextView checkedTextView) {
        checkedTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        checkedTextView.setBackgroundResource(android.R.color.white);
    }
}
