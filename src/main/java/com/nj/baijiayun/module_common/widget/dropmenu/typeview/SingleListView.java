/*
 * Single-choice list with a white background and no dividers, set up by chaining adapter() and
 * onItemClick() after construction. adapter() must come first, because setList, setChecked and
 * taps all read the stored adapter. setList swaps the data and checks one row, and a tap checks
 * the tapped row and passes its item to the listener.
 */
package com.nj.baijiayun.module_common.widget.dropmenu.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baijiayun.basic.interfaces.OnFilterItemClickListener;
import com.nj.baijiayun.module_common.widget.dropmenu.SimpleTextAdapter;

import java.util.List;

/**
 * 单列表（如排序）：点一项即选中并回调。
 */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {
    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setDivider(null);
        setBackgroundColor(Color.WHITE);
        setOnItemClickListener(this);
    }

    /**
     * Generic so that a chain started with {@code new SingleListView<>(context)} takes the adapter's
     * item type.
     */
    @SuppressWarnings("unchecked")
    public <D> SingleListView<D> adapter(SimpleTextAdapter<D> adapter) {
        // Generics are erased at runtime, so this unchecked cast only changes the compile-time
        // item type of the returned chain.
        SingleListView<D> self = (SingleListView<D>) this;
        self.mAdapter = adapter;
        setAdapter(adapter);
        return self;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /**
     * checkedPosition -1 checks nothing.
     */
    public void setList(List<T> list, int checkedPosition) {
        mAdapter.setList(list);
        setChecked(checkedPosition);
    }

    public void setChecked(int position) {
        // Clearing first drops the old check, so -1 or any position past the list leaves no row
        // checked.
        clearChoices();
        if (position >= 0 && position < mAdapter.getCount()) {
            setItemChecked(position, true);
        }
        // Rows are redrawn so they show the new checked state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row is checked before the callback runs. The listener gets the adapter's item
        // at that position, and with no listener set only the check changes.
        setItemChecked(position, true);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mAdapter.getItem(position));
        }
    }
}
