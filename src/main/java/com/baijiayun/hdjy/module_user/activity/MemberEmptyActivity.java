/*
 * Placeholder screen at /user/memberempty. It only shows its layout under a top bar that closes
 * the screen itself, so it loads nothing and sets no listeners.
 */
package com.baijiayun.hdjy.module_user.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

/**
 * 暂无可开通的会员（VipInterceptor 在会员列表为空时打开）
 */
@Route(path = "/user/memberempty")
public class MemberEmptyActivity extends BjyBaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_member_empty);
        TopBarView topBarView = getViewById(R.id.topbarview);
        // Reuses the member center title string rather than a title of its own.
        topBarView.getCenterTextView().setText(R.string.user_member_center);
        topBarView.setAutoClose(true);
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
