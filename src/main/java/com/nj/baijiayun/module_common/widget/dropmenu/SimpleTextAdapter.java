package com.nj.baijiayun.module_common.widget.dropmenu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baijiayun.basic.widget.FilterCheckedTextView;
import com.nj.baijiayun.module_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the drop menu: one checkable text row per item, text from provideText. The
 * checked row is drawn by the ListView's single choice mode. This one is the centred row on white
 * used for the right list; Simple1TextAdapter and Simple2TextAdapter change the look.
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {
    protected final Context context;
    private List<T> list;

    public SimpleTextAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the whole list; null means empty.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView checkedTextView;
        if (convertView instanceof FilterCheckedTextView) {
            checkedTextView = (FilterCheckedTextView) convertView;
        } else {
            checkedTextView = new FilterCheckedTextView(context);
            checkedTextView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            checkedTextView.setTextSize(14);
            checkedTextView.setSingleLine(true);
            checkedTextView.setTextColor(ContextCompat.getColorStateList(context, R.color.common_check_text_color_selector));
            onCreateItemView(checkedTextView);
            initCheckedTextView(checkedTextView);
        }
        checkedTextView.setText(provideText(getItem(position)));
        return checkedTextView;
    }

    /**
     * Look of this adapter's rows, applied before initCheckedTextView.
     */
    protected void onCreateItemView(FilterCheckedTextView checkedTextView) {
        checkedTextView.setGravity(Gravity.CENTER);
    }

    public abstract String provideText(T item);

    /**
     * Caller's hook for padding, background and the like, run once per new row.
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }
}
