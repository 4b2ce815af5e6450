/*
 * Fills in the BaseActivity hooks. It keeps one loading dialog, built by BJYDialogFactory, and
 * delegates jumping to login and checking login to LoginHelper. The dialog is dismissed again in
 * onDestroy.
 */
package com.nj.baijiayun.module_common.activity;

import android.app.Dialog;

import com.baijiayun.basic.activity.BaseActivity;
import com.nj.baijiayun.module_common.helper.LoginHelper;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;

/**
 * Activity的基础类：加载框、跳转登录、登录检查
 */
public abstract class BjyBaseActivity extends BaseActivity {

    protected Dialog mLoadDialog;

    /**
     * Builds a new dialog on each call and replaces the previous reference, so hidLoadDiaLog
     * dismisses only the latest one.
     */
    @Override
    public void showLoadDiaLog(String msg) {
        // Showing a dialog on a finishing activity can fail for lack of a valid window, so the
        // call is dropped.
        if (isFinishing()) return;
        // Dismisses any dialog still showing before its reference is overwritten.
        hidLoadDiaLog();
        mLoadDialog = BJYDialogFactory.buildLoadingDialog(this).setLoadingTxt(msg);
        mLoadDialog.show();
    }

    @Override
    public void hidLoadDiaLog() {
        if (mLoadDialog == null) return;
        mLoadDialog.dismiss();
    }

    @Override
    public void jumpToLogin() {
        LoginHelper.jumpToLogin();
    }

    @Override
    public boolean checkLogin() {
        return LoginHelper.checkLogin();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        hidLoadDiaLog();
        super.onDestroy();
    }
}
