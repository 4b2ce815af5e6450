/*
 * Static account-deletion notice: it inflates its layout, titles the top bar and lets the bar
 * close the screen through setAutoClose, so it needs no listeners and loads no data.
 */
package com.baijiayun.hdjy.module_user.activity;

import android.os.Bundle;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

/**
 * 注销账号：说明注销须知和办理方式
 */
public class LogoutAccountActivity extends BjyBaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_logout_account);
        TopBarView topBarView = getViewById(R.id.topbarview);
        topBarView.getCenterTextView().setText(R.string.user_logout_account);
        topBarView.setAutoClose(true);
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
