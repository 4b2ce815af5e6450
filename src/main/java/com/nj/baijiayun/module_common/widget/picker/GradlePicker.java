/*
 * One-wheel list picker in the shared bottom dialog. Each item becomes a displayed name, the
 * wheel's value is an index into the list, and confirm passes that index and its item to the
 * listener. The last confirmed index is kept and preselected on the next show.
 */
package com.nj.baijiayun.module_common.widget.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.bean.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级选择（一个滚轮）。An item shows its name when it is a {@link FilterItem}, else its toString().
 */
public class GradlePicker<T> extends PickerDialog {
    private final List<T> mItems;
    /**
     * Index confirmed last; it starts at 0, the first item.
     */
    private int mSelectedIndex = 0;
    private OnItemPickListener<T> mOnItemPickListener;
    private NumberPicker mPicker;

    public GradlePicker(Activity activity, List<T> items) {
        super(activity);
        // A null list becomes an empty one, so the dialog still opens but confirm reports nothing.
        mItems = items == null ? new ArrayList<T>() : items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mOnItemPickListener = listener;
    }

    @Override
    protected int getTitleRes() {
        return R.string.common_choose_grade;
    }

    @Override
    protected void makeContent(LinearLayout content) {
        mPicker = new NumberPicker(activity);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setWrapSelectorWheel(false);
        content.addView(mPicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // With no items the wheel is left without values, since its max would be -1.
        if (mItems.isEmpty()) {
            return;
        }
        String[] names = new String[mItems.size()];
        for (int i = 0; i < mItems.size(); i++) {
            T item = mItems.get(i);
            names[i] = item instanceof FilterItem ? ((FilterItem) item).getName() : String.valueOf(item);
        }
        mPicker.setMinValue(0);
        mPicker.setMaxValue(names.length - 1);
        mPicker.setDisplayedValues(names);
        // Keeps the remembered index within 0 to size - 1 before selecting it.
        mPicker.setValue(Math.max(0, Math.min(mSelectedIndex, names.length - 1)));
    }

    @Override
    protected void onConfirm() {
        // Nothing is reported before the wheel exists or when there are no items.
        if (mPicker == null || mItems.isEmpty()) {
            return;
        }
        mSelectedIndex = mPicker.getValue();
        if (mOnItemPickListener != null) {
            mOnItemPickListener.onItemPicked(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
