/*
 * A password page that serves four flows, chosen by the "type" extra. processLogic passes the
 * extras to the presenter through initPageType, and the show*View methods set the title for each
 * flow and lock or hide fields as needed. The send-code button checks the phone locally before
 * calling handleSendCode; beginCountDown and endCountDown then drive a main-thread countdown on
 * the button. Submit checks only that the two passwords match before handing phone, code, password
 * and openid to handleSubmit. The page closes through finishWork, or through bindPhone, which
 * returns the entered values to the caller as an OK result.
 */
package com.baijiayun.hdjy.module_public.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.utils.PhoneUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.mvp.contract.PasswordSettingsContract;
import com.baijiayun.hdjy.module_public.mvp.presenter.PasswordSettingsPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

/**
 * 密码设置页，extra "type"：0 设置手机号登录密码（设置页）1 第三方登录后绑定手机号并设置密码（返回结果给登录页）
 * 2 忘记密码 3 验证码首次登录后设置密码（extra code、phone 为登录用的验证码和手机号）
 */
@Route(path = "/public/password")
public class PasswordSettingsActivity extends BjyMvpActivity<PasswordSettingsContract.PasswordSettingsPresenter>
        implements PasswordSettingsContract.IPasswordSettingsView {

    /**
     * Length of the resend lockout in seconds. mTick shows 60 down to 1, one per second, and one
     * second after showing 1 it calls endCountDown, so the button stays locked for about 60
     * seconds.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    private TopBarView mTopBarView;
    private EditText mPhoneEt, mCodeEt, mPasswordEt, mConfirmEt;
    private View mCodeLayout;
    private TextView mSendCodeTxt, mSubmitTxt;
    private String mOpenId;

    /**
     * Bound to the main looper so that mTick can update the button directly. Pending ticks are
     * removed only by endCountDown and onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds still to show. mCounting stops a second beginCountDown from restarting the count
     * while one is running.
     */
    private int mCount;
    private boolean mCounting;
    /**
     * Each run shows mCount, decrements it and posts itself again one second later. For example,
     * with mCount 1 it shows "1", sets 0, and the next run takes the else branch and restores the
     * button.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCount > 0) {
                mSendCodeTxt.setText(String.valueOf(mCount));
                mCount--;
                mHandler.postDelayed(this, 1000);
            } else {
                endCountDown();
            }
        }
    };

    @Override
    protected PasswordSettingsContract.PasswordSettingsPresenter onCreatePresenter() {
        return new PasswordSettingsPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_password_settings);
        mTopBarView = getViewById(R.id.topbarview);
        mPhoneEt = getViewById(R.id.et_phone);
        mCodeLayout = getViewById(R.id.ll_code);
        mCodeEt = getViewById(R.id.et_code);
        mSendCodeTxt = getViewById(R.id.send_code_txt);
        mPasswordEt = getViewById(R.id.et_password);
        mConfirmEt = getViewById(R.id.et_confirm_password);
        mSubmitTxt = getViewById(R.id.tv_submit);
    }

    @Override
    protected void registerListener() {
        // The left top-bar button just closes the page without setting a result.
        mTopBarView.setListener((v, action, extra) -> {
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // Empty input and malformed numbers are rejected here with a toast, so the presenter only
        // ever receives a non-empty number that passed isMobileNO.
        mSendCodeTxt.setOnClickListener(v -> {
            String phone = mPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToastMsg(getString(R.string.public_phone_empty));
                return;
            }
            if (!PhoneUtils.newInstance().isMobileNO(phone)) {
                showToastMsg("手机号不正确");
                return;
            }
            mPresenter.handleSendCode(phone);
        });
        // Only equality of the two passwords is checked here. The empty-password and empty-code
        // cases have their own view methods, showPasswordEmptyToast and
        // showPasswordAndCodeEmptyToast.
        mSubmitTxt.setOnClickListener(v -> {
            String password = mPasswordEt.getText().toString().trim();
            // Both sides are trimmed, so "abc " and "abc" count as equal, and so do two empty
            // fields.
            if (!password.equals(mConfirmEt.getText().toString().trim())) {
                showPasswordNotEqualsToast();
                return;
            }
            // For type 3 the phone and code fields are hidden, so this passes whatever text they
            // hold. The login phone and code already reached the presenter through initPageType.
            mPresenter.handleSubmit(mPhoneEt.getText().toString().trim(), mCodeEt.getText().toString().trim(),
                    password, mOpenId);
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Kept in a field so that submit can pass it on. It is null when the caller gave no
        // openid.
        mOpenId = intent.getStringExtra(LoginActivity.RES_OPEN_ID);
        // 参数顺序按 presenter 的实现：类型、验证码、手机号、openid、第三方类型
        mPresenter.initPageType(intent.getIntExtra("type", 0), intent.getStringExtra(LoginActivity.RES_TLE_CODE),
                intent.getStringExtra(LoginActivity.RES_TLE_PHONE), mOpenId,
                intent.getStringExtra(LoginActivity.RES_THIRD_TYPE));
    }

    @Override
    public void showSetPwdView() {
        // With no stored user, the phone field stays empty and editable.
        mTopBarView.getCenterTextView().setText(R.string.public_password_set_title);
        // 给当前登录的手机号设置密码，手机号不可改
        UserLoginBean user = AppUserInfoHelper.getInstance().getUserInfo();
        if (user != null) {
            mPhoneEt.setText(user.getUserPhone());
            mPhoneEt.setEnabled(false);
        }
    }

    @Override
    public void showBindPhoneView() {
        mTopBarView.getCenterTextView().setText(R.string.public_password_bind_title);
    }

    @Override
    public void showFindPwdView() {
        mTopBarView.getCenterTextView().setText(R.string.public_password_find_title);
    }

    @Override
    public void showSetPwdViewFirst() {
        // 手机号和验证码来自刚才的验证码登录，只需填写密码
        mTopBarView.getCenterTextView().setText(R.string.public_password_first_title);
        // GONE removes the fields from the layout entirely, so the password fields move up.
        mPhoneEt.setVisibility(View.GONE);
        mCodeLayout.setVisibility(View.GONE);
    }

    @Override
    public void beginCountDown() {
        // The button is disabled on every call, but an already running count is not reset.
        mSendCodeTxt.setEnabled(false);
        if (!mCounting) {
            mCounting = true;
            mCount = COUNT_DOWN_SECONDS;
            // post rather than postDelayed, so "60" appears at once instead of after a second.
            mHandler.post(mTick);
        }
    }

    @Override
    public void endCountDown() {
        // Pending ticks are removed first, so ending early does not leave a tick that would
        // overwrite the restored text.
        mHandler.removeCallbacks(mTick);
        mCounting = false;
        mSendCodeTxt.setEnabled(true);
        mSendCodeTxt.setText(R.string.common_sendcode);
    }

    @Override
    public void finishWork() {
        finish();
    }

    @Override
    public void showPasswordNotEqualsToast() {
        showToastMsg(getString(R.string.public_password_not_equals));
    }

    @Override
    public void showPasswordEmptyToast() {
        showToastMsg(getString(R.string.public_password_empty));
    }

    @Override
    public void showPasswordAndCodeEmptyToast() {
        showToastMsg(getString(R.string.public_password_code_empty));
    }

    /**
     * 绑定手机号：把填写的内容交回登录页，由登录页带着 openid 再走一次第三方登录。
     * 参数顺序按 presenter 的调用：密码、手机号、验证码、openid、第三方类型
     */
    @Override
    public void bindPhone(String password, String phone, String code, String openId, String thirdType) {
        // Uses the same LoginActivity keys that processLogic reads, plus RES_THIRD_PWD for the
        // password.
        Intent data = new Intent();
        data.putExtra(LoginActivity.RES_TLE_CODE, code);
        data.putExtra(LoginActivity.RES_TLE_PHONE, phone);
        data.putExtra(LoginActivity.RES_OPEN_ID, openId);
        data.putExtra(LoginActivity.RES_THIRD_TYPE, thirdType);
        data.putExtra(LoginActivity.RES_THIRD_PWD, password);
        // The result must be set before finish so that the caller receives it.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Prevents a queued tick from running after the activity is gone.
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }
}
