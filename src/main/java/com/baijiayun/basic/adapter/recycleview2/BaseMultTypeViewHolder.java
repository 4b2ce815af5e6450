/*
 * Base holder for rows of BaseMultTypeRvAdapter, either inflated from a layout id or wrapping a
 * given view. It keeps the parent's context and a link to its adapter, so subclasses can read the
 * current row's position and item during clicks.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 多类型列表的 ViewHolder：子类提供 (ViewGroup) 构造方法并实现 {@link #bindData}。
 */
public abstract class BaseMultTypeViewHolder<T> extends BaseViewHolder {

    protected Context context;
    private BaseMultTypeRvAdapter mAdapter;

    public BaseMultTypeViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        this(parent, LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseMultTypeViewHolder(ViewGroup parent, View itemView) {
        super(itemView);
        context = parent.getContext();
    }

    public abstract void bindData(T model, int position, BaseRecyclerAdapter adapter);

    void setBaseMultTypeRvAdapter(BaseMultTypeRvAdapter adapter) {
        mAdapter = adapter;
    }

    public BaseMultTypeRvAdapter getBaseMultTypeRvAdapter() {
        return mAdapter;
    }

    /** 当前点击（所在）的位置 */
    public int getClickPosition() {
        // This is the row's current adapter position, which is RecyclerView.NO_POSITION while it
        // is unknown.
        return getAdapterPosition();
    }

    /** 当前位置的数据 */
    public T getClickModel() {
        // This uses the adapter set when the factory created the holder, so it needs a holder made
        // by BaseMultTypeRvAdapter and a valid position.
        return mAdapter.getItem(getClickPosition());
    }
}
