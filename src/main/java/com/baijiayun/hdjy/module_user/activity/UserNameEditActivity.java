/*
 * Edits one name of the user passed in under INTENT_EXTRA_USER, with the type extra choosing real
 * name or nickname. initView shows the current value with the cursor at its end. The top bar's
 * right text saves the trimmed input through the presenter's updateUserInfo. finishEdit returns
 * the saved text to the caller.
 */
package com.baijiayun.hdjy.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.baijiayun.hdjy.module_user.mvp.contract.UserNameEditContact;
import com.baijiayun.hdjy.module_user.mvp.presenter.UserNameEditPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

/**
 * 修改昵称（type 1）或真实姓名（type 2）。保存成功后把新名字放在 "user" 里返回 RESULT_OK。
 */
public class UserNameEditActivity extends BjyMvpActivity<UserNameEditContact.IUserNameEditPresenter> implements UserNameEditContact.IUserNameEditView {

    private TopBarView mTopBarView;
    private EditText mNameEt;
    private UserBean mUser;
    private int mType;

    @Override
    protected UserNameEditContact.IUserNameEditPresenter onCreatePresenter() {
        return new UserNameEditPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_name_edit);
        mTopBarView = getViewById(R.id.topbarview);
        mNameEt = getViewById(R.id.et_name);
        // The user extra is required; mUser is dereferenced a few lines below.
        mUser = getIntent().getParcelableExtra(UserActivity.INTENT_EXTRA_USER);
        // A missing type defaults to 1. Any value other than 2 is treated as nickname for both
        // title and initial text, so type 3 edits the nickname.
        mType = getIntent().getIntExtra(UserActivity.INTENT_EXTRA_TYPE, 1);
        mTopBarView.getCenterTextView().setText(mType == 2 ? R.string.user_personal_real_name : R.string.user_personal_name);
        mTopBarView.getRightTextView().setText(R.string.user_save);
        String name = mType == 2 ? mUser.getUser_name() : mUser.getUser_nickname();
        mNameEt.setText(name);
        // Puts the cursor after the last character so typing appends to the current name.
        mNameEt.setSelection(mNameEt.getText().length());
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                } else if (action == TopBarView.ACTION_RIGHT_TEXT) {
                    String name = mNameEt.getText().toString().trim();
                    // Empty trimmed input keeps the screen open with a toast; otherwise the
                    // trimmed text, the type and the original user go to the presenter.
                    if (TextUtils.isEmpty(name)) {
                        showToastMsg(getString(R.string.user_name_empty));
                        return;
                    }
                    mPresenter.updateUserInfo(name, mType, mUser);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void finishEdit(String text) {
        Intent data = new Intent();
        // The new name goes back as a String under INTENT_EXTRA_USER, the key that brought a
        // UserBean in, so the caller must read a String here.
        data.putExtra(UserActivity.INTENT_EXTRA_USER, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
