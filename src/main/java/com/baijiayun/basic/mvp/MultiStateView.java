/*
 * Adds four argument-less page-state switches on top of BaseView.
 */
package com.baijiayun.basic.mvp;

/**
 * 带多状态(加载中/无网络/无数据/出错)页面的View
 */
public interface MultiStateView extends BaseView {

    void showLoadView();

    void showNoNetWork();

    void showNoData();

    void showErrorData();
}
