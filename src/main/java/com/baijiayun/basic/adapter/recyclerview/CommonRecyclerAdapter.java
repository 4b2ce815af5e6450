/*
 * Generic RecyclerView adapter that owns a typed item list and leaves view holder creation and
 * per-item binding to subclasses. When a row's holder is created, the adapter stores the holder in
 * the row's tag and attaches a click handler. On a click that handler reads the holder's current
 * position and passes it on through the replaceable onClickListener. By default that goes on to
 * OnItemClickListener together with the row's item.
 */
package com.baijiayun.basic.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：持有数据列表，子类只需创建 ViewHolder 并绑定单条数据。
 * 整行点击先交给 {@link #onClickListener}（位置、被点的 View），默认实现回调
 * {@link OnItemClickListener}（位置、被点的 View、该行数据）；子类可替换 onClickListener 改变点击处理。
 */
public abstract class CommonRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mItems = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;
    /**
     * Default row click handling: it looks up the item at the clicked position and forwards it,
     * and does nothing when no item listener is set.
     */
    protected OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(int position, View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, view, getItem(position));
            }
        }
    };

    public CommonRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    protected abstract VH onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, T item, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = onCreateDefaultViewHolder(parent, viewType);
        // 行 View 的 tag 存放其 ViewHolder，子类可由 View 取回（如订单列表的拼团倒计时）
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is read at click time, so a holder bound earlier
                // still reports the right row after inserts. While the row's position is unknown,
                // the click is ignored.
                int position = holder.getAdapterPosition();
                if (onClickListener != null && position != RecyclerView.NO_POSITION) {
                    onClickListener.onClick(position, v);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The item is looked up here, so subclasses receive it directly with the position.
        onBindViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        // This returns the live list. Changing it directly needs a matching notify call, or
        // RecyclerView will work from stale counts.
        return mItems;
    }

    public void addAll(List<T> items) {
        addAll(items, false);
    }

    /**
     * @param clear true 时先清空原有数据（刷新），false 时追加到末尾（加载更多）
     */
    public void addAll(List<T> items, boolean clear) {
        // Example: with items [a, b], addAll([c], false) gives [a, b, c] and addAll([c], true)
        // gives [c]. addAll(null, true) empties the list.
        if (clear) {
            mItems.clear();
        }
        if (items != null) {
            mItems.addAll(items);
        }
        // The whole list is redrawn after any change, including an append.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnClickListener {
        void onClick(int position, View view);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, View view, T item);
    }
}
