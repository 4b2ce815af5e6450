/*
 * Lazy-loading fragment base that routes loading dialogs, login checks and login jumps to the
 * shared dialog factory and LoginHelper.
 */
package com.nj.baijiayun.module_common.fragment;

import com.baijiayun.basic.fragment.LazyFragment;
import com.nj.baijiayun.module_common.helper.LoginHelper;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;

/**
 * 支持懒加载的Fragment基类
 */

public abstract class BjyLazyFragment extends LazyFragment {
    @Override
    public void showLoadDiaLog(String msg) {
        // The dialog is built once with the first message and is then reshown on later calls.
        if (mDiaLog == null) {
            mDiaLog = BJYDialogFactory.buildLoadingDialog(mActivity).setLoadingTxt(msg);
        }
        mDiaLog.show();
    }

    @Override
    public void jumpToLogin() {
        LoginHelper.jumpToLogin();
    }

    @Override
    public void hidLoadDiaLog() {
        if (mDiaLog == null) return;
        mDiaLog.dismiss();
    }

    @Override
    public boolean checkLogin() {
        return LoginHelper.checkLogin();
    }
}
