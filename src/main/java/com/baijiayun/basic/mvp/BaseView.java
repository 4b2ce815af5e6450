/*
 * Methods a view implements: loading indicator with or without a message, closing it, toast text,
 * and jumping to login.
 */
package com.baijiayun.basic.mvp;

/**
 * View层的基础接口：加载框、提示、跳转登录
 */
public interface BaseView {

    void showLoadV();

    void showLoadV(String msg);

    void closeLoadV();

    void showToastMsg(String msg);

    void jumpToLogin();
}
