package com.nj.baijiayun.refresh.recycleview;

import android.view.ViewGroup;

/**
 * 多类型条目工厂：由数据决定条目类型，再按类型创建 ViewHolder
 */
public interface MultipleTypeHolderFactory {

    /**
     * @param item 条目数据
     * @return 条目类型
     */
    int getViewType(Object item);

    /**
     * @param parent   RecyclerView
     * @param viewType getViewType 返回的类型
     * @return ViewHolder
     */
    BaseMultipleTypeViewHolder createViewHolder(ViewGroup parent, int viewType);
}
