/*
 * Gives the lazily loaded fragment base this module's loading dialog, login jump and login check,
 * and uses the same dialog pattern as BjyBaseFragment.
 */
package www.baijiayun.module_common.fragment;

import com.baijiayun.basic.fragment.LazyFragment;

import www.baijiayun.module_common.helper.LoginHelper;
import www.baijiayun.module_common.widget.BJYDialogFactory;

public abstract class BjyLazyFragment extends LazyFragment {

    @Override
    public void showLoadDiaLog(String loadTxt) {
        // mDiaLog is replaced on each call, so a later hidLoadDiaLog dismisses only the latest
        // dialog.
        mDiaLog = BJYDialogFactory.buildLoadingDialog(mActivity).setLoadingTxt(loadTxt);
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
        // Passes the login check to LoginHelper, so every lazy fragment gets the same answer.
        return LoginHelper.checkLogin();
    }

}
