/*
 * Drives a login screen that accepts phone plus password, phone plus SMS code, or QQ/WeChat
 * authorization, handing each request to LoginPresent and reacting to the
 * LoginController.LoginView callbacks below. The presenter switches between password and code
 * modes through showPwdLoginView and showCodeLoginView, and starts or stops the resend timer
 * through beginCountDown and endCountDown, which share one CountDownHandler bound to the send-code
 * text. Third-party authorization results are posted through LoginHandler with a half-second delay
 * and then reach the presenter as an open id plus a numeric type. Each login button first requires
 * the protocol checkbox, and a finished login posts RxLoginBean events on RxBus before the screen
 * closes.
 */
package com.baijiayun.hdjy.module_public.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.config.ShapeTypeConfig;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.PhoneUtils;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.bean.LoginBean;
import com.baijiayun.hdjy.module_public.helper.TextSpanHelper;
import com.baijiayun.hdjy.module_public.mvp.contract.LoginController;
import com.baijiayun.hdjy.module_public.mvp.presenter.LoginPresent;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.activity.WebViewActivity;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ProtocalBean;
import com.nj.baijiayun.module_common.helper.PushHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.interfaces.JShareLoginCall;
import com.nj.baijiayun.module_common.model.CommonModel;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * 登陆activity
 */
@Route(path = "/public/LoginActivity")
public class LoginActivity extends BjyMvpActivity<LoginPresent> implements LoginController.LoginView {
    private ImageView back;
    private EditText phoneNum, passWord;
    private TextView mLoginTxt, mForgetPwdTxt, mLoginTypeChangeTxt;
    private View mPhoneBottomView;

    private RelativeLayout mThreeLogpinRl;
    private LinearLayout mLoginQQLayout,mLoginWXLayout;
    private TextView mSendCodeTxt;
    private ImageView mPwdImg;
    /**
     * Created by the first beginCountDown and reused afterwards; null until a countdown has been
     * started.
     */
    private CountDownHandler mCountDownHandler;
    /**
     * Message codes for LoginHandler; their decimal text, "2" for QQ or "1" for WeChat, is also
     * what oauthLogin passes as the third-party type.
     */
    public static final int QQ_LOGIN = 2;
    public static final int WX_LOGIN = 1;
    /**
     * Intent extra keys shared with PasswordSettingsActivity: the openid and third-type keys go
     * out when a third-party account needs a phone bound, and onActivityResult reads the same
     * literal keys back.
     */
    public static final String RES_OPEN_ID = "openid";
    public static final String RES_THIRD_TYPE = "thirtype";
    public static final String RES_THIRD_PWD = "user_pass";
    public static final String RES_TLE_CODE = "code";
    public static final String RES_TLE_PHONE = "phone";
    /**
     * Set from the isAgainLogin intent extra; when true the saved phone number is prefilled and a
     * finished login posts RxLoginBean(99) instead of opening the main screen.
     */
    private boolean isAgainLogin = false;
    /**
     * Request code for the phone-binding screen started by oauthLoginFails; onActivityResult acts
     * only on this code together with RESULT_OK.
     */
    private static final int REQ_BIND_PHONE = 33;
    private CheckBox mProtocolCb;
    private TextView mProtocolTv;
    /**
     * Receives the delayed third-party login messages; it holds the activity weakly, so a message
     * arriving after the activity is collected does nothing.
     */
    private Handler handler = new LoginHandler(this);
    /**
     * Runs the resend-code countdown by posting COUNT_DOWN to itself once a second and writing the
     * remaining seconds into the view. The view is held weakly, and ticks stop once the view is
     * gone, the count runs out or end() was called.
     */
    private static class CountDownHandler extends Handler {

        public static final int COUNT_DOWN = 11;
        //最大次数
        private int max = 0;
        //当前次数
        private int currentCount = 0;
        /**
         * Set by end(); the next tick still decrements currentCount but schedules nothing further,
         * which stops the chain without re-enabling the view.
         */
        private boolean end = false;
        private WeakReference<TextView> weakCountView;

        /**
         * Starts ticking at once. Because each tick decrements before displaying, a handler built
         * with 60 first shows 59 and counts down to 0; the tick after 0 drops currentCount to -1,
         * re-enables the view and restores the send-code text.
         */
        public CountDownHandler(int maxCount, TextView weakCountView) {
            this.weakCountView = new WeakReference<>(weakCountView);
            max = maxCount;
            currentCount = max;
            sendEmptyMessage(COUNT_DOWN);
        }

        /**
         * Does nothing while a count is still running (currentCount > 0 and not ended). Starting
         * from max + 1 makes the first shown value max itself, e.g. 60 for max 60.
         */
        public void reBegin() {
            if (currentCount <= 0 || end) {
                // A tick still pending from the ended count would run a second chain beside this one.
                removeMessages(COUNT_DOWN);
                end = false;
                currentCount = max + 1;
                sendEmptyMessage(COUNT_DOWN);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNT_DOWN) {
                TextView view = weakCountView.get();
                if (view == null)
                    return;
                // The comparison uses the value before the decrement: with currentCount 1 the view
                // shows 0 and one more tick is scheduled; with 0 the else branch ends the
                // countdown.
                if (currentCount-- > 0) {
                    if (!end) {
                        // Text only updates while the view is visible, but the next tick is
                        // scheduled either way, so hiding the view does not pause the count.
                        if (view != null && view.getVisibility() == View.VISIBLE) {
                            view.setText(String.valueOf(currentCount));
                        }
                        Logger.d("send message currentCount " + currentCount);
                        sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                    }
                } else {
                    // Reached only when the count runs out; a stop through end() relies on
                    // endCountDown to re-enable the view.
                    view.setEnabled(true);
                    view.setText(view.getContext().getString(R.string.common_sendcode));
                }
            }
        }

        public void end() {
            end = true;
        }
    }

    @Override
    protected LoginPresent onCreatePresenter() {
        return new LoginPresent(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_login);
        StatusBarUtil.setStatusBarColor(this);
        back = getViewById(R.id.iv_back);
        phoneNum = getViewById(R.id.et_phonenum);
        passWord = getViewById(R.id.et_password);
        mPhoneBottomView = getViewById(R.id.phone_bottom_view);
        mLoginTxt = getViewById(R.id.login_txt);
        mForgetPwdTxt = getViewById(R.id.forget_pwd_txt);
        mLoginTypeChangeTxt = getViewById(R.id.login_type_change_txt);
        mThreeLogpinRl = getViewById(R.id.three_login_rl);
        mLoginQQLayout = getViewById(R.id.login_qq_ll);
        mLoginWXLayout=getViewById(R.id.login_wx_ll);
        mSendCodeTxt = getViewById(R.id.send_code_txt);
        mPwdImg = getViewById(R.id.pwd_img);
        // A colour state list lets the send-code text colour follow view state, such as the
        // enabled flag the countdown toggles.
        mSendCodeTxt.setTextColor(getResources().getColorStateList(R.color.public_code_color));
        showPwdLoginView();
        mProtocolCb = findViewById(R.id.cb_protocol);
        mProtocolTv = findViewById(R.id.tv_protocol);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the RxBus subscription made in registerListener so events posted after destruction
        // no longer reach this activity.
        RxBus.getInstanceBus().unSubscribe(this);
    }

    @Override
    protected void registerListener() {
        // Any RxLoginBean of type 1002 closes this screen; loginFinish posts exactly that, so a
        // login completed in one LoginActivity also finishes other instances still subscribed.
        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 1002) {
                    finish();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: both fields non-empty after trimming, phone format, then
                // the protocol checkbox. In code mode the second field holds the SMS code, so the
                // same presenter call serves both modes.
                String phoneNumStr = phoneNum.getText().toString().trim();
                String passWordStr = passWord.getText().toString().trim();

                if (!TextUtils.isEmpty(phoneNumStr) && !TextUtils.isEmpty(passWordStr)) {
                    if (!PhoneUtils.newInstance().isMobileNO(phoneNumStr)) {
                        showToastMsg("手机号不正确");
                        return;
                    }
                    if (!mProtocolCb.isChecked()){
                        Toast.makeText(LoginActivity.this,getString(R.string.public_protocal),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.login(phoneNumStr, passWordStr);
                } else {
                    showToastMsg("手机号或密码不能为空");
                }
            }
        });

        mLoginQQLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mProtocolCb.isChecked()){
                    Toast.makeText(LoginActivity.this,getString(R.string.public_protocal),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading dialog stays up until the authorization callback fails or
                // LoginHandler handles the success message.
                showLoadV();
                qqLogin();
            }

        });

        mLoginWXLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mProtocolCb.isChecked()){
                    Toast.makeText(LoginActivity.this,getString(R.string.public_protocal),Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadV();
                // On success the open id is posted through handler with a 500 ms delay rather than
                // sent to the presenter here; on failure the dialog is closed and the SDK message
                // shown.
                PushHelper.getInstance().UserLoginByJShareLogin(ShapeTypeConfig.WX, new JShareLoginCall() {
                    @Override
                    public void getJShareLogin(AccessTokenInfo accessTokenInfo, boolean isSuccess, String msg) {
                        if (isSuccess) {
                            Message message = new Message();
                            message.what = WX_LOGIN;
                            message.obj = accessTokenInfo.getOpenid();
                            handler.sendMessageDelayed(message, 500);
                        } else {
                            closeLoadV();
                            showToastMsg(msg);

                        }
                    }

                });
            }
        });

        mLoginTypeChangeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter picks the new mode and answers with showPwdLoginView or
                // showCodeLoginView.
                mPresenter.changeLoginType();
            }
        });

        phoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The underline view is disabled while the phone field has focus and enabled
                // otherwise.
                mPhoneBottomView.setEnabled(!b);
            }
        });

        mSendCodeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending a code needs only a non-empty, valid phone number; the protocol checkbox
                // is not consulted here.
                String phoneNumStr = phoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumStr)) {
                    showToastMsg("手机号不能为空");
                    return;
                }
                if (!PhoneUtils.newInstance().isMobileNO(phoneNumStr)) {
                    showToastMsg("手机号不正确");
                    return;
                }
                mPresenter.sendCode(phoneNumStr);
            }
        });
        mForgetPwdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleForgetClick();
            }
        });

        // Builds one SpannableString from the protocol sentence, first making the privacy-protocol
        // keyword clickable with underlined main_bg colour, then adding to the same string a
        // clickable register-protocol keyword coloured by a ForegroundColorSpan. Both clicks open
        // WebViewActivity with the URLs filled in by processLogic's request.
        SpannableString stringSpan = TextSpanHelper.matcherSearchKeyWord(getString(R.string.public_login_protocol), getString(R.string.common_login_protect_protocol), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.openActivity(LoginActivity.this, privacyProtocalUrl, getString(R.string.common_login_protect_protocol));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.main_bg));
                ds.setUnderlineText(true);
            }
        });
        TextSpanHelper.matcherSearchKeyWord(stringSpan, getString(R.string.public_login_protocol), getString(R.string.common_login_register_protocol), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.openActivity(LoginActivity.this, registerProtocalUrl, getString(R.string.common_login_register_protocol));
            }
        }, new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_bg)));

        // LinkMovementMethod is what delivers touches to the ClickableSpans; without it the
        // keywords would render but not respond.
        mProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        mProtocolTv.setText(stringSpan);

    }


    /**
     * Filled only by a successful protocol request in processLogic; before that, or after a failed
     * request, they stay null.
     */
    private String registerProtocalUrl, privacyProtocalUrl;


    /**
     * QQ authorization path, matching the WeChat handler in registerListener: success posts
     * QQ_LOGIN with the open id through handler after 500 ms.
     */
    private void qqLogin() {
        PushHelper.getInstance().UserLoginByJShareLogin(ShapeTypeConfig.QQ, new JShareLoginCall() {
            @Override
            public void getJShareLogin(AccessTokenInfo accessTokenInfo, boolean isSuccess, String msg) {
                if (isSuccess) {
                    Logger.d("授权的QQ" + accessTokenInfo.getOpenid() + "-----");
                    Message message = new Message();
                    message.what = QQ_LOGIN;
                    message.obj = accessTokenInfo.getOpenid();
                    handler.sendMessageDelayed(message, 500);
                } else {
                    closeLoadV();
                    showToastMsg(msg);
                }
            }
        });
    }
    /**
     * Static and holding a weak reference so a pending delayed message does not keep the activity
     * alive.
     */
    public static class LoginHandler extends Handler {
        private final WeakReference<LoginActivity> activity;

        public LoginHandler(LoginActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == QQ_LOGIN || msg.what == WX_LOGIN) {
                LoginActivity tmp = this.activity.get();
                if (tmp != null) {
                    tmp.closeLoadV();
                    // msg.what becomes the type string, for example QQ_LOGIN gives "2", and
                    // msg.obj is the open id set by the authorization callback.
                    tmp.oauthLogin(String.valueOf(msg.what),msg.obj.toString());
                }
            }
        }
    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Relogin case: prefill the phone stored by savePhone under the userLogin preference key
        // tel.
        isAgainLogin = getIntent().getBooleanExtra("isAgainLogin", false);
        if (isAgainLogin) {
            String tel = SharedPrefsUtil.getValue(this, "userLogin", "tel", "");
            phoneNum.setText(tel);
        }


        // Fetches the register and privacy protocol URLs used by the protocol spans; only
        // onSuccess acts on the result.
        HttpManager.getInstance().commonRequest(new CommonModel().getProtocal(), new BJYNetObserver<BaseResult<ProtocalBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(BaseResult<ProtocalBean> protocalBeanBaseResult) {
                registerProtocalUrl = protocalBeanBaseResult.getData().getRegisterContent();
                privacyProtocalUrl = protocalBeanBaseResult.getData().getPrivateContent();
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void updateLoginType(int loginType) {

    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void loginFinish(BaseResult<LoginBean> loginBean) {
        if (isAgainLogin) {
            RxBus.getInstanceBus().post(new RxLoginBean(99));
        } else {
            ARouter.getInstance().build("/main/mainlayout").navigation();
        }
        RxBus.getInstanceBus().post(new RxLoginBean(1002));
        saveJPushTags(loginBean.getData());
        finish();
    }

    /**
     * Registers one push alias and tag built from the user id. The two compared literals differ,
     * so the else branch runs and the tag is push followed by the id, for example push42 for id
     * 42. The callback only logs, and only when code is 0.
     */
    private void saveJPushTags(LoginBean loginBean) {
        Set<String> tags = new HashSet<>();
        String tmp = String.valueOf(loginBean.getId());
        String tag;
        if ("release".equals("debug")) {
            tag = "test" + tmp;
        } else {
            tag = "push" + tmp;
        }

        tags.add(tag);
        Logger.d("changpeng Login JPushTag =" + tag);
        PushHelper.getInstance().setJPushAliasCallback(this, tag, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    Logger.d("极光推送别名设置成功");
                }
            }
        });
    }

    @Override
    public void oauthLoginSuccess(BaseResult<LoginBean> loginBean) {
        loginFinish(loginBean);
    }

    @Override
    public void oauthLoginFails(String errorMsg, int code, String openid, String thirdType) {
        // Code 210 opens the phone-binding screen (type 1) for result, carrying the open id and
        // third type; any other code is ignored here.
        if (code == 210) {
            Intent intent = new Intent(this, PasswordSettingsActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra(RES_OPEN_ID, openid);
            intent.putExtra(RES_THIRD_TYPE, thirdType);
            startActivityForResult(intent, REQ_BIND_PHONE);
        }
    }

    @Override
    public void showPwdLoginView() {
        // The type-switch link and the QQ/WeChat row show only when the shared preference
        // is_register equals 1; the default 0 hides them.
        if (SharedPrefsHelper.getCommonInfo(this, "is_register", 0) == 1) {
            mLoginTypeChangeTxt.setVisibility(View.VISIBLE);
            mThreeLogpinRl.setVisibility(View.VISIBLE);
        } else {
            mLoginTypeChangeTxt.setVisibility(View.GONE);
            mThreeLogpinRl.setVisibility(View.GONE);
        }
        mSendCodeTxt.setVisibility(View.GONE);
        passWord.setHint(R.string.public_input_pwd);
        // Password mode: text input with the password variation so typing is masked, capped at 20
        // characters; the field is cleared so text typed in the other mode is not reused.
        passWord.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passWord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mLoginTypeChangeTxt.setText(getString(R.string.public_code_login));
        mForgetPwdTxt.setText(R.string.public_forgetpsd);
        mForgetPwdTxt.setVisibility(View.VISIBLE);
        passWord.setText("");
        mPwdImg.setImageResource(R.drawable.public_login_password);
    }

    @Override
    public void showCodeLoginView() {
        mSendCodeTxt.setVisibility(View.VISIBLE);
        passWord.setHint(R.string.public_inputcode);
        passWord.setInputType(InputType.TYPE_NUMBER_VARIATION_NORMAL | InputType.TYPE_CLASS_NUMBER);
        passWord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mLoginTypeChangeTxt.setText(getString(R.string.public_pwd_login));
        passWord.setText("");
        mForgetPwdTxt.setVisibility(View.GONE);
        mPwdImg.setImageResource(R.drawable.public_login_code);
    }

    @Override
    public void beginCountDown() {
        mSendCodeTxt.setEnabled(false);
        if (mCountDownHandler == null) {
            mCountDownHandler = new CountDownHandler(60, mSendCodeTxt);
        } else {
            mCountDownHandler.reBegin();
        }
    }

    @Override
    public void endCountDown() {
        // Marks the handler ended so its next tick stops, then restores the text and enabled state
        // at once rather than waiting for the count.
        if (mCountDownHandler != null && !mCountDownHandler.end) {
            mCountDownHandler.end();
        }
        mSendCodeTxt.setEnabled(true);
        mSendCodeTxt.setText(getString(R.string.common_sendcode));
    }

    @Override
    public void jumpToPasswordPage(String code, String phoneNum) {
        Intent intent = new Intent(this, PasswordSettingsActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra(RES_TLE_CODE, code);
        intent.putExtra(RES_TLE_PHONE, phoneNum);
        startActivity(intent);
    }

    @Override
    public void savePhone(String phone) {
        // Stored under the same userLogin preference key tel that processLogic reads for a
        // relogin.
        SharedPrefsUtil.putValue(this, "userLogin", "tel", phone);
    }

    @Override
    public void startForgetActivity() {
        // Type 2 opens PasswordSettingsActivity for the forgotten-password flow, without waiting
        // for a result.
        Intent intent = new Intent(this, PasswordSettingsActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public boolean useDefaultImmersive() {
        // The status bar colour is set directly in initView instead.
        return false;
    }

    private void oauthLogin(String three_type, String open_id) {
        mPresenter.oauthLogin(three_type,open_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_BIND_PHONE && RESULT_OK == resultCode) {
            String code = data.getStringExtra("code");
            String phone = data.getStringExtra("phone");
            String openid = data.getStringExtra("openid");
            String thirtype = data.getStringExtra("thirtype");
            String password = data.getStringExtra("user_pass");
            mPresenter.oauthLogin(code, phone, openid, thirtype, password);
        }
    }

}
