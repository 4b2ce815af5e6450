/*
 * Single-method callback receiving the clicked filter item typed as T.
 */
package com.baijiayun.basic.interfaces;

/**
 * 筛选项点击回调
 */
public interface OnFilterItemClickListener<T> {

    void onItemClick(T item);
}
