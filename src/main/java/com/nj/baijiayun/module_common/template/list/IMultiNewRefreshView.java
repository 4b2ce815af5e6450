/*
 * Adds to the recycler view contract a callback the presenter makes when a first load returns no
 * rows.
 */
package com.nj.baijiayun.module_common.template.list;

import com.nj.baijiayun.module_common.template.multirecycler.IMultiRecyclerView;

public interface IMultiNewRefreshView<T> extends IMultiRecyclerView<T> {


    void showNoMoreToast();
}
