package com.nj.baijiayun.refresh.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.nj.baijiayun.refresh.listener.OnStateChangedListener;

/**
 * 刷新内部组件（Header 和 Footer 的共同部分）
 * 状态改变时由 RefreshLayout 回调 onStateChanged
 */
public interface RefreshInternal extends OnStateChangedListener {

    /**
     * 获取实体视图，由 RefreshLayout 添加到布局中
     * @return 实体视图
     */
    @NonNull
    View getView();

    /**
     * 刷新/加载结束
     * @param refreshLayout 刷新布局
     * @param success 数据是否成功
     * @return 结束状态停留的毫秒数，之后布局才收回
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
