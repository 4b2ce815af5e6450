/*
 * Fills in the base fragment's loading dialog and login hooks with this module's dialog factory
 * and LoginHelper, so subclasses can use them without knowing those classes.
 */
package www.baijiayun.module_common.fragment;

import android.view.View;

import com.baijiayun.basic.fragment.BaseFragment;

import www.baijiayun.module_common.helper.LoginHelper;
import www.baijiayun.module_common.widget.BJYDialogFactory;

/**
 * 自定义的fragment基类，完成模块之间的解耦，比如dialog，登录模块
 */

public abstract class BjyBaseFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public void showLoadDiaLog(String loadTxt) {
        // Each call builds a new dialog and stores it in mDiaLog, so hidLoadDiaLog dismisses the
        // most recent one.
        mDiaLog = BJYDialogFactory.buildLoadingDialog(mActivity).setLoadingTxt(loadTxt);
        mDiaLog.show();
    }

    @Override
    public void jumpToLogin() {
        LoginHelper.jumpToLogin();
    }


    @Override
    public void hidLoadDiaLog() {
        // This guard allows a hide call before any dialog has been shown.
        if (mDiaLog == null) return;
        mDiaLog.dismiss();
    }

}
