/*
 * Base adapter that owns the item list, which getItem and getItemCount read. Items come in through
 * addAll, which can clear the list first and then refreshes the whole list. Changes made through
 * getAllItems need the caller to notify the adapter. Clicks from holders go to dispatchItemClick,
 * which looks up the item by position and passes it to the single registered listener. A keyed tag
 * store lets holders read extra values from the adapter.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 Adapter 基类：持有数据、条目点击监听和附加标记
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context mContext;
    /**
     * The live list that getAllItems returns; ExpandHelper inserts and removes rows in it
     * directly.
     */
    private final List<T> mItems = new ArrayList<>();
    private final SparseArray<Object> mTags = new SparseArray<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /**
     * 当前列表中的全部条目（可修改，改后需通知刷新）
     */
    public List<T> getAllItems() {
        return mItems;
    }

    /**
     * 追加数据
     */
    public void addAll(List<? extends T> items) {
        addAll(items, false);
    }

    /**
     * @param items 数据
     * @param clear 是否先清空原有数据
     */
    public void addAll(List<? extends T> items, boolean clear) {
        // Clearing and appending share one notifyDataSetChanged, so replacing the data costs one
        // full refresh. With clear set and items null, the list is simply emptied.
        if (clear) {
            mItems.clear();
        }
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 给 Adapter 附加数据，供 ViewHolder 读取
     */
    public void setTag(int key, Object tag) {
        // Putting a value under an existing key replaces the old value.
        mTags.put(key, tag);
    }

    public Object getTag(int key) {
        return mTags.get(key);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 分发条目点击（view 为条目根视图或条目内被点击的子视图）
     */
    protected void dispatchItemClick(BaseViewHolder holder, int position, View view) {
        // Positions outside the list, such as -1 from a holder no longer in the adapter, are
        // dropped without a call.
        if (mOnItemClickListener != null && position >= 0 && position < mItems.size()) {
            mOnItemClickListener.onItemClick(holder, position, view, mItems.get(position));
        }
    }

    public interface OnItemClickListener<T> {
        /**
         * @param holder   条目的 ViewHolder
         * @param position 条目位置
         * @param view     被点击的视图
         * @param item     条目数据
         */
        void onItemClick(BaseViewHolder holder, int position, View view, T item);
    }
}
