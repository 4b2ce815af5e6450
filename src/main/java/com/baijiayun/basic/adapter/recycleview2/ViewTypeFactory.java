/*
 * Maps a data item to an int view type, then builds the holder for that type.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.view.ViewGroup;

/**
 * 多类型列表：由数据决定 viewType，由 viewType 创建 ViewHolder。
 */
public interface ViewTypeFactory {

    int getViewType(Object model);

    BaseMultTypeViewHolder createViewHolder(ViewGroup parent, int viewType);
}
