package com.nj.baijiayun.module_common.fragment;

import com.baijiayun.basic.fragment.WebViewFragment;
import com.nj.baijiayun.module_common.helper.LoginHelper;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;

public class BjyWebViewFragment extends WebViewFragment {

    /**
     * Builds a new dialog on each call and replaces the previous reference, so hidLoadDiaLog
     * dismisses only the latest one.
     */
    @Override
    public void showLoadDiaLog(String msg) {
        mDiaLog = BJYDialogFactory.buildLoadingDialog(mActivity).setLoadingTxt(msg);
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
