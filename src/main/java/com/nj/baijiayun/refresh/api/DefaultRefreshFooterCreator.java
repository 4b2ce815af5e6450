package com.nj.baijiayun.refresh.api;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 全局刷新样式创建操作
 */
public interface DefaultRefreshFooterCreator {
    /**
     * 创建一个器件
     * @param context 上下文
     * @param layout 刷新控制器
     * @return 器件
     */
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
