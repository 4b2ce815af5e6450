package com.nj.baijiayun.refresh.api;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 全局Header创建器
 */
public interface DefaultRefreshHeaderCreator {
    /**
     * 创建一个新的Header
     * @param context 上下文
     * @param layout 刷新控制器
     * @return RefreshHeader（不能为null）
     */
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
