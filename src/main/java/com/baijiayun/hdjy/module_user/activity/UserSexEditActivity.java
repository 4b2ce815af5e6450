/*
 * Edits the user's sex with two check marks. processLogic passes the incoming UserBean to
 * handleSexSelected, and taps on the male and female rows pass PersonalInfoHelper constants to the
 * same overloaded method. The marks change only through showDefaultView, showMaleView and
 * showFeMaleView. The top bar's save text calls updateUserInfo, and finishEdit returns the chosen
 * int to the caller.
 */
package com.baijiayun.hdjy.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.baijiayun.hdjy.module_user.helper.PersonalInfoHelper;
import com.baijiayun.hdjy.module_user.mvp.contract.UserEditSexContact;
import com.baijiayun.hdjy.module_user.mvp.presenter.UserSexEditPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

/**
 * 修改性别：点男/女选中，保存成功后把选中的值放在 "user" 里返回 RESULT_OK。
 */
public class UserSexEditActivity extends BjyMvpActivity<UserEditSexContact.IUserSexEditPresenter> implements UserEditSexContact.IUserSexEditView {

    private TopBarView mTopBarView;
    private ImageView mMaleIv;
    private ImageView mFemaleIv;

    @Override
    protected UserEditSexContact.IUserSexEditPresenter onCreatePresenter() {
        return new UserSexEditPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_sex_edit);
        mTopBarView = getViewById(R.id.topbarview);
        mMaleIv = getViewById(R.id.iv_male);
        mFemaleIv = getViewById(R.id.iv_female);
        mTopBarView.getCenterTextView().setText(R.string.user_personal_sex);
        mTopBarView.getRightTextView().setText(R.string.user_save);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                } else if (action == TopBarView.ACTION_RIGHT_TEXT) {
                    // No view data is passed, so the value that gets saved comes from state the
                    // presenter holds.
                    mPresenter.updateUserInfo();
                }
            }
        });
        findViewById(R.id.ll_male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleSexSelected(PersonalInfoHelper.SEX_MALE);
            }
        });
        findViewById(R.id.ll_female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleSexSelected(PersonalInfoHelper.SEX_FEMALE);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The starting mark comes from the user passed in, through the UserBean overload of
        // handleSexSelected.
        UserBean user = getIntent().getParcelableExtra(UserActivity.INTENT_EXTRA_USER);
        mPresenter.handleSexSelected(user);
    }

    @Override
    public void finishEdit(int selection) {
        Intent data = new Intent();
        // The choice goes back as an int under INTENT_EXTRA_USER, so the caller reads an int with
        // that key, not a UserBean.
        data.putExtra(UserActivity.INTENT_EXTRA_USER, selection);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showDefaultView() {
        // Each show method sets both marks, so the result does not depend on the previous state;
        // INVISIBLE keeps each mark's space so the rows do not shift.
        mMaleIv.setVisibility(View.INVISIBLE);
        mFemaleIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMaleView() {
        mMaleIv.setVisibility(View.VISIBLE);
        mFemaleIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showFeMaleView() {
        mMaleIv.setVisibility(View.INVISIBLE);
        mFemaleIv.setVisibility(View.VISIBLE);
    }
}
