/*
 * Adapter whose view types and holders come from a factory created once in the constructor.
 * getItemViewType asks the factory for the item's type, and onCreateViewHolder asks it for a
 * holder of that type. onCreateViewHolder also gives the holder this adapter and sends root clicks
 * to the item click listener. onBindViewHolder passes the item, its position and this adapter to
 * the holder's bindData.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * 多类型列表 Adapter：条目类型和 ViewHolder 由 createTypeFactory 返回的工厂决定
 */
public abstract class BaseMultipleTypeRvAdapter<T> extends BaseRecyclerAdapter<T> {

    private final MultipleTypeHolderFactory mTypeFactory;

    public BaseMultipleTypeRvAdapter(Context context) {
        super(context);
        // Called during construction, before subclass field initializers run, so the returned
        // factory must not depend on subclass fields.
        mTypeFactory = createTypeFactory();
    }

    /**
     * @return MultipleTypeHolderFactory的子类
     */
    public abstract MultipleTypeHolderFactory createTypeFactory();

    @Override
    public int getItemViewType(int position) {
        // getItem returns null for an invalid position, and AbstractMultipleTypeHolderFactoryImpl
        // throws IllegalArgumentException for a null item.
        return mTypeFactory.getViewType(getItem(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseMultipleTypeViewHolder holder = mTypeFactory.createViewHolder(parent, viewType);
        holder.setAdapter(this);
        // The position is read when the click happens, not when the holder is created, so a row
        // that has moved reports where it is now.
        if (!holder.isNeedClickRootItemViewInHolder()) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchItemClick(holder, holder.getClickPosition(), v);
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        BaseMultipleTypeViewHolder multipleTypeHolder = (BaseMultipleTypeViewHolder) holder;
        multipleTypeHolder.setAdapter(this);
        multipleTypeHolder.bindData(getItem(position), position, this);
    }
}
