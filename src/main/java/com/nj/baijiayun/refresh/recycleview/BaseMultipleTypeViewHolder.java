/*
 * Wraps each item layout in a FrameLayout made for the holder, so the holder's root view is that
 * wrapper, not the inflated layout. The constructor copies the inflated layout's size and margins
 * onto the wrapper as RecyclerView params, and the content fills the wrapper. If bindLayout
 * returns 0, the row is an empty wrapper, full width and wrap height. The adapter sets itself
 * through setAdapter; getClickModel and itemInnerViewClickCallBack need it to reach the data and
 * the click listener.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 多类型列表的 ViewHolder：子类提供 public 的 (ViewGroup parent) 构造方法（由工厂反射创建），
 * 在 bindLayout 中返回条目布局，在 bindData 中绑定数据。
 * 条目布局放在一个包裹它的 FrameLayout 里，getConvertView 返回这个根视图。
 */
public abstract class BaseMultipleTypeViewHolder<T> extends BaseViewHolder {

    private BaseRecyclerAdapter mAdapter;

    public BaseMultipleTypeViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        // Called from this constructor, before subclass field initializers run, so bindLayout
        // should return a constant resource id.
        int layoutId = bindLayout();
        FrameLayout root = (FrameLayout) itemView;
        if (layoutId != 0) {
            // Inflating against parent with attachToRoot false builds the layout params from the
            // XML attributes without adding the content to the RecyclerView.
            View content = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // Margin-aware params carry the XML margins over to the wrapper, which RecyclerView
            // then applies; plain params keep only width and height.
            RecyclerView.LayoutParams rootParams = lp instanceof ViewGroup.MarginLayoutParams
                    ? new RecyclerView.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : new RecyclerView.LayoutParams(lp);
            root.setLayoutParams(rootParams);
            // Inside the wrapper, the content fills every dimension that is not wrap_content. For
            // example, a fixed 80dp height moves to the wrapper, and the content matches it.
            root.addView(content, new FrameLayout.LayoutParams(
                    lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * @return 条目布局，0 表示空条目
     */
    @LayoutRes
    public abstract int bindLayout();

    /**
     * 绑定数据
     *
     * @param item     条目数据
     * @param position 条目位置
     * @param adapter  所属 Adapter
     */
    public abstract void bindData(T item, int position, BaseRecyclerAdapter adapter);

    /**
     * 根视图的点击是否由 Holder 自己处理；false 时由 Adapter 分发给 OnItemClickListener
     */
    public boolean isNeedClickRootItemViewInHolder() {
        return false;
    }

    /**
     * Package-private; BaseMultipleTypeRvAdapter sets it both when it creates a holder and when it
     * binds one.
     */
    void setAdapter(BaseRecyclerAdapter adapter) {
        this.mAdapter = adapter;
    }

    public BaseRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 当前绑定的条目位置
     */
    public int getClickPosition() {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example after the row
        // is removed; dispatchItemClick then does nothing.
        return getAdapterPosition();
    }

    /**
     * 当前绑定的条目数据
     */
    @SuppressWarnings("unchecked")
    public T getClickModel() {
        // Null when no adapter is set or the position is out of range, because getItem returns
        // null in those cases.
        return mAdapter == null ? null : (T) mAdapter.getItem(getClickPosition());
    }

    /**
     * 条目内子视图被点击时调用，交给 Adapter 的 OnItemClickListener（view 为被点击的子视图）
     */
    public void itemInnerViewClickCallBack(View view) {
        // Meant to be called from a child view's click listener; the adapter's listener then
        // receives that child view, not the root.
        if (mAdapter != null) {
            mAdapter.dispatchItemClick(this, getClickPosition(), view);
        }
    }
}
