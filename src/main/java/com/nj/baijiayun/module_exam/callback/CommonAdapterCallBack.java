/*
 * Callback that reports which list position was clicked.
 */
package com.nj.baijiayun.module_exam.callback;

/**
 * 描述：列表回调
 */
public interface CommonAdapterCallBack {
    void onClick(int position);
}
