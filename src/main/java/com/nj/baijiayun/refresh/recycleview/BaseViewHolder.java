/*
 * General holder that finds child views by id and caches them per holder, so later binds of a
 * recycled row skip findViewById after the first successful lookup. Each setter gets its view
 * through getView, makes one change and returns the holder, so calls can be chained.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用 ViewHolder：缓存子视图并提供常用的设置方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache keyed by view id. Misses are not stored, so an id that is not in the layout is
     * searched again on every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 条目的根视图
     */
    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (V) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        // The setters expect the id to exist: for a missing id getView returns null, and the call
        // throws NullPointerException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 显示或隐藏（GONE）
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 显示或隐藏（INVISIBLE，仍占位置）
     */
    public BaseViewHolder setVisibleInVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
