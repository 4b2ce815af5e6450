package com.nj.baijiayun.module_common.fragment;

import com.baijiayun.basic.fragment.WebViewFragment;
import com.nj.baijiayun.module_common.helper.LoginHelper;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;

public class BjyWebViewFragment extends WebViewFragment {

    /**
     * Dismisses any previous dialog, then builds a new one on each call, so hidLoadDiaLog
     * dismisses the one showing.
     */
    @Override
    public void showLoadDiaLog(String msg) {
        if (mDiaLog != null) mDiaLog.dismiss();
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
