package com.nj.baijiayun.refresh.recycleview;

/**
 * 同一数据类按内容选择不同 ViewHolder 时使用
 *
 * @param <T> 数据类
 */
public abstract class BaseMultipleTypeModelHolderFactory<T> {

    /**
     * @param item 条目数据
     * @return 用来显示该条目的 ViewHolder 类
     */
    public abstract Class<? extends BaseMultipleTypeViewHolder> getMultipleTypeHolderClass(T item);
}
