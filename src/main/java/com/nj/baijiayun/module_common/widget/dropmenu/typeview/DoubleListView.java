/*
 * Shows two ListViews side by side in a 1:2 width ratio, both in single-choice mode, with item
 * types taken from the adapters passed to leftAdapter and rightAdapter. Set those adapters before
 * filling or clicking either list, since setLeftList, setRightList and the click handlers use them
 * directly. A left tap checks the row, asks the left listener for the matching right items and
 * loads them with nothing checked. A right tap checks its row and reports it together with the
 * item checked on the left. Each ListView's checked position is the state the two sides share.
 */
package com.nj.baijiayun.module_common.widget.dropmenu.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nj.baijiayun.module_common.widget.dropmenu.SimpleTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级列表：左边是一级，右边是所选一级的二级。
 * Clicking a left item asks the left listener for its right list; clicking a right item reports the
 * checked left item with it.
 */
public class DoubleListView<L, R> extends LinearLayout {
    private final ListView mLeftListView;
    private final ListView mRightListView;
    private SimpleTextAdapter<L> mLeftAdapter;
    private SimpleTextAdapter<R> mRightAdapter;
    /**
     * May be null; a left tap then still clears the right list.
     */
    private OnLeftItemClickListener<L, R> mOnLeftItemClickListener;
    private OnRightItemClickListener<L, R> mOnRightItemClickListener;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        mLeftListView = new ListView(context);
        mLeftListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLeftListView.setDivider(null);
        mRightListView = new ListView(context);
        mRightListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mRightListView.setDivider(null);
        mRightListView.setBackgroundColor(Color.WHITE);
        addView(mLeftListView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Zero widths with weights 1 and 2 give the left list a third of the width and the right
        // list two thirds.
        addView(mRightListView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));

        mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked explicitly so the right handler can read this choice later.
                mLeftListView.setItemChecked(position, true);
                L item = mLeftAdapter.getItem(position);
                List<R> rightList = null;
                if (mOnLeftItemClickListener != null) {
                    // Passes true because this path is always a tap.
                    rightList = mOnLeftItemClickListener.provideRightList(item, position, true);
                }
                // A null answer becomes an empty list, so the right side is cleared rather than
                // keeping the previous parent's items; -1 leaves no right row checked.
                setRightList(rightList == null ? new ArrayList<R>() : rightList, -1);
            }
        });
        mRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRightListView.setItemChecked(position, true);
                if (mOnRightItemClickListener != null) {
                    // Reads the left choice at click time. With no left row checked, or an index
                    // past the current left list, leftItem is null.
                    int leftPosition = mLeftListView.getCheckedItemPosition();
                    L leftItem = leftPosition >= 0 && leftPosition < mLeftAdapter.getCount()
                            ? mLeftAdapter.getItem(leftPosition) : null;
                    mOnRightItemClickListener.onRightItemClick(leftItem, mRightAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * Generic so that a chain started with {@code new DoubleListView<>(context)} takes the item types
     * of the adapters given.
     */
    @SuppressWarnings("unchecked")
    public <D> DoubleListView<D, R> leftAdapter(SimpleTextAdapter<D> adapter) {
        // Returns the same object cast to new type parameters; the unchecked cast only changes
        // compile-time types, not the runtime object.
        DoubleListView<D, R> self = (DoubleListView<D, R>) this;
        self.mLeftAdapter = adapter;
        mLeftListView.setAdapter(adapter);
        return self;
    }

    @SuppressWarnings("unchecked")
    public <D> DoubleListView<L, D> rightAdapter(SimpleTextAdapter<D> adapter) {
        DoubleListView<L, D> self = (DoubleListView<L, D>) this;
        self.mRightAdapter = adapter;
        mRightListView.setAdapter(adapter);
        return self;
    }

    public DoubleListView<L, R> onLeftItemClickListener(OnLeftItemClickListener<L, R> listener) {
        mOnLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<L, R> onRightItemClickListener(OnRightItemClickListener<L, R> listener) {
        mOnRightItemClickListener = listener;
        return this;
    }

    /**
     * Fills the left list and checks checkedPosition (-1 for none); the right list is left as it
     * is, callers fill it with setRightList.
     */
    public void setLeftList(List<L> list, int checkedPosition) {
        // setList already notifies the list; setLeftChecked refreshes it again after moving the
        // check.
        mLeftAdapter.setList(list);
        setLeftChecked(checkedPosition);
    }

    public void setRightList(List<R> list, int checkedPosition) {
        mRightAdapter.setList(list);
        // Clears the old check so it does not stay on the same row index of new data, e.g. row 2
        // checked before a one-item list arrives.
        mRightListView.clearChoices();
        // Out-of-range positions, including -1, leave nothing checked.
        if (checkedPosition >= 0 && checkedPosition < mRightAdapter.getCount()) {
            mRightListView.setItemChecked(checkedPosition, true);
        }
        // Redraws the rows so the new check state is shown.
        mRightAdapter.notifyDataSetChanged();
    }

    /**
     * Only moves the check mark; no listener is called.
     */
    public void setLeftChecked(int position) {
        mLeftListView.clearChoices();
        if (position >= 0 && position < mLeftAdapter.getCount()) {
            mLeftListView.setItemChecked(position, true);
        }
        mLeftAdapter.notifyDataSetChanged();
    }

    public ListView getLeftListView() {
        return mLeftListView;
    }

    public ListView getRightListView() {
        return mRightListView;
    }

    public interface OnLeftItemClickListener<L, R> {
        /**
         * isUserClick is true when the user tapped the item.
         */
        List<R> provideRightList(L leftItem, int position, boolean isUserClick);
    }

    public interface OnRightItemClickListener<L, R> {
        void onRightItemClick(L leftItem, R rightItem);
    }
}
