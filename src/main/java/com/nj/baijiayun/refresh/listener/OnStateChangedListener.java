/*
 * Callback receiving the layout together with its previous and new RefreshState on each
 * transition, all three non-null.
 */
package com.nj.baijiayun.refresh.listener;

import android.support.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;

/**
 * 监听状态改变
 */
public interface OnStateChangedListener {

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
