package com.nj.baijiayun.module_common.fragment;

import android.view.View;

import com.baijiayun.basic.fragment.BaseFragment;
import com.nj.baijiayun.module_common.helper.LoginHelper;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;

/**
 * Fragment的基础类
 */

public abstract class BjyBaseFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Builds a new dialog on each call after dismissing the previous one, so hidLoadDiaLog
     * dismisses the only one shown.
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

}
