/*
 * Adds a no-more-data hook to the list view contract the presenter drives.
 */
package com.nj.baijiayun.module_common.template.multirefresh;

import com.nj.baijiayun.module_common.template.multirecycler.IMultiRecyclerView;

public interface IMultiRefreshView<T> extends IMultiRecyclerView<T> {
    void showNoMoreToast();

}
