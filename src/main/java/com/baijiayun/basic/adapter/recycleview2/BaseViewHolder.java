/*
 * Row holder that looks up child views by id once and caches them, with chainable setters for
 * text, visibility and image resources. The setters cast the looked-up view, so each id must
 * belong to a view of the matching type.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 缓存子 View 的 ViewHolder，提供常用的设置方法。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to view, filled lazily by getView.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(@IdRes int id) {
        // A cached view is returned without searching the row again. A missing id caches null and
        // is looked up again on the next call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public BaseViewHolder setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /**
     * @param visible true 显示，false 为 GONE
     */
    public BaseViewHolder setVisible(@IdRes int id, boolean visible) {
        // Hidden views use GONE, so they take no space in the layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int id, @DrawableRes int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }
}
