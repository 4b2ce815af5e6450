/*
 * Multi-type list adapter that asks a ViewTypeFactory for each item's view type and for the holder
 * that matches it. It also gives every holder a reference back to this adapter. Binding passes the
 * row's item, position and this adapter to the holder's bindData.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 多类型列表适配器：viewType 与 ViewHolder 由 {@link #createTypeFactory()} 返回的工厂决定，
 * 每行由对应的 {@link BaseMultTypeViewHolder#bindData} 绑定。
 */
public abstract class BaseMultTypeRvAdapter extends BaseRecyclerAdapter {

    private final ViewTypeFactory mTypeFactory;

    public BaseMultTypeRvAdapter(Context context) {
        super(context);
        // createTypeFactory is called from this constructor, so it runs before the subclass's own
        // field initialisers and must not depend on them.
        mTypeFactory = createTypeFactory();
    }

    public abstract ViewTypeFactory createTypeFactory();

    @Override
    public int getItemViewType(int position) {
        // The factory decides the type from the item alone, and createViewHolder must accept every
        // value it returns.
        return mTypeFactory.getViewType(mItems.get(position));
    }

    @Override
    protected BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseMultTypeViewHolder holder = mTypeFactory.createViewHolder(parent, viewType);
        // This link is what getClickModel and getBaseMultTypeRvAdapter read.
        holder.setBaseMultTypeRvAdapter(this);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((BaseMultTypeViewHolder) holder).bindData(mItems.get(position), position, this);
    }
}
