package com.nj.baijiayun.refresh.api;

import android.support.annotation.NonNull;

/**
 * 二级刷新监听器
 */
public interface OnTwoLevelListener {

    /**
     * 二级刷新监听
     * @param refreshLayout 刷新布局
     * @return true，将会展开二楼状态 false，关闭刷新
     */
    boolean onTwoLevel(@NonNull final RefreshLayout refreshLayout);
}
