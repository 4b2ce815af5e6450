/*
 * Untyped list adapter base: the items are plain Objects, and callers pick the element type
 * through generic getters. Holder creation is left to subclasses, while this class attaches a row
 * click handler. That handler passes the holder, its current position, the clicked view and the
 * item to OnItemClickListener.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据可以是任意类型，整行点击回调 {@link OnItemClickListener}。
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    /**
     * Items of different classes can share this list. The multi-type adapter uses that to pick a
     * view type per item.
     */
    protected List<Object> mItems = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * 创建 ViewHolder，整行点击由本类统一处理。
     */
    protected abstract BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = onCreateBaseViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                // The position is read at click time and clicks are ignored while it is unknown,
                // so a stale bind position is never used.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder, position, v, mItems.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @SuppressWarnings("unchecked")
    public <E> E getItem(int position) {
        // The element type is chosen by the caller. A wrong choice fails with ClassCastException
        // where the result is used.
        return (E) mItems.get(position);
    }

    @SuppressWarnings("unchecked")
    public <E> List<E> getItems() {
        return (List<E>) mItems;
    }

    /**
     * Alias of getItems that returns the same live list.
     */
    public <E> List<E> getmItems() {
        return getItems();
    }

    public void addItem(Object item) {
        mItems.add(item);
        // Only the new last row is reported, so existing rows are not rebound.
        notifyItemInserted(mItems.size() - 1);
    }

    public void addAll(List<?> items) {
        addAll(items, false);
    }

    /**
     * @param clear true 时先清空原有数据（刷新），false 时追加（加载更多）
     */
    public void addAll(List<?> items, boolean clear) {
        // Example: with items [a], addAll([b, c], false) gives [a, b, c] and addAll([b, c], true)
        // gives [b, c]. A null list only applies the clear.
        if (clear) {
            mItems.clear();
        }
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, the same as addAll(null, true).
     */
    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseViewHolder holder, int position, View view, T item);
    }
}
