/*
 * Contract for a list screen with status views: receive rows, then end loading with a has-data
 * flag.
 */
package com.nj.baijiayun.module_common.template.multirecycler;

import com.baijiayun.basic.mvp.MultiStateView;

import java.util.List;

public interface IMultiRecyclerView<T> extends MultiStateView {
    void dataSuccess(List<T> data,boolean isRefresh);

    void loadFinish(boolean haveData);
}
