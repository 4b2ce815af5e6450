/*
 * A settings screen that connects each row to an action. The protocol rows open web pages. The
 * mobile row routes by path. The cache row clears the Glide image cache after the user confirms.
 * The about, feedback and account rows start further activities, and the logout button signs the
 * user out. processLogic fills two protocol address fields that the protocol row handlers read,
 * and until that request succeeds a tap asks for the addresses again instead of opening a page.
 * registerListener attaches handlers to the views that initView binds, so it only works after
 * initView has run.
 */
package com.baijiayun.hdjy.module_user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.config.ShapeTypeConfig;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.ToActivityUtil;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.nj.baijiayun.imageloader.cache.GlideCatchUtil;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;
import com.nj.baijiayun.module_common.activity.WebViewActivity;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ProtocalBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.helper.PushHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.model.CommonModel;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;

import io.reactivex.disposables.Disposable;

/**
 * Registered under this router path, so other modules can open the screen by path without
 * referring to the class.
 */
@Route(path = "/user/set")
public class SettingsActivity extends BjyBaseActivity {

    private TopBarView topBarView;
    /**
     * Bound in initView; each of these gets its click handler in registerListener.
     */
    private TextView editMobile,aboutWe,feedback,logOut;
    private RelativeLayout cache;
    private TextView cacheSize,mLogoutAccountTv;
    /**
     * Both stay null until the protocol request in processLogic succeeds. While unset, a tap on a
     * protocol row requests them again instead of opening a page.
     */
    private String registerProtocalUrl,privacyProtocalUrl;

    /**
     * These rows open the register and privacy protocol pages, or request their addresses again
     * while the addresses are unset.
     */
    private TextView mProtocalRegisterTv,mProtocalPrivacyTv;



    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before the lookups below, because they search the views this
        // layout creates.
        setContentView(R.layout.user_activity_set);
        topBarView = getViewById(R.id.topbarview);
        editMobile = getViewById(R.id.tv_editmobile);
        cache = getViewById(R.id.ll_cache);
        cacheSize = getViewById(R.id.tv_cachesize);
        aboutWe = getViewById(R.id.tv_aboutwe);
        feedback= getViewById(R.id.tv_feedback);
        logOut= getViewById(R.id.btn_logout);

        // Left blank until a cache clear writes the size that remains.
        cacheSize.setText("");
        mProtocalRegisterTv = findViewById(R.id.tv_protocal_register);
        mProtocalPrivacyTv = findViewById(R.id.tv_protocal_privacy);
        mLogoutAccountTv = findViewById(R.id.tv_logout);

    }

    @Override
    protected void registerListener() {
        // Both right-side callbacks are empty, so taps on the bar's right button or right text do
        // nothing on this screen.
        topBarView.setListener(new TopBarView.AbstractOnTitleBarClickListener() {
            @Override
            public void clickRightButton() {

            }

            @Override
            public void clickRightText() {

            }
        });
        mProtocalRegisterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means the protocol request has not succeeded yet. This tap only issues the
                // request again and opens nothing, so the user must tap again after the addresses
                // arrive.
                if (registerProtocalUrl == null) {
                    processLogic(null);
                    return;
                }
                WebViewActivity.openActivity(SettingsActivity.this, registerProtocalUrl,
                        getString(R.string.common_login_register_protocol));
            }
        });

        mProtocalPrivacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the register row: with no address, the tap only repeats the
                // request.
                if (privacyProtocalUrl == null) {
                    processLogic(null);
                    return;
                }
                WebViewActivity.openActivity(SettingsActivity.this, privacyProtocalUrl,
                        getString(R.string.common_login_protect_protocol));
            }
        });

        editMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by router path and passes an int extra named type with the value 0.
                ARouter.getInstance().build("/public/password").withInt("type",
                        0).navigation();
            }
        });

        cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is cleared until the dialog's positive button is pressed.
                final CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(SettingsActivity.this);
                commonMDDialog.setTitleTxt(R.string.common_tip)
                        .setContentTxt("确定清除本地缓存?")
                        .setNegativeTxt(R.string.common_cancel)
                        .setPositiveTxt(R.string.common_confirm)
                        .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                            @Override
                            public void positiveClick() {
                                // The size is read after clearing, so the label shows what is left
                                // in the cache, not the size before the clear.
                                GlideManager.getInstance().clearCache(getApplicationContext());
                                String cache = GlideCatchUtil.getInstance(SettingsActivity.this).getCacheSize();
                                cacheSize.setText(cache);
                                // The positive listener closes the dialog itself once the label is
                                // updated.
                                commonMDDialog.dismiss();
                            }
                        }).show();
            }
        });

        aboutWe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(SettingsActivity.this,AboutWeActivity.class);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ToActivityUtil.newInsance().toNextActivity(SettingsActivity.this,FeedBackactivity.class);
            }
        });

        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored user info is cleared before the two RxLoginBean events are posted, so
                // subscribers that react to them read the signed-out state.
                clearDsf();
                AppUserInfoHelper.getInstance().clearAllInfo();
                RxBus.getInstanceBus().post(new RxLoginBean(99));

                RxBus.getInstanceBus().post(new RxLoginBean(1003));
                // The screen closes right away; clearDsf reports only through listeners that log,
                // so logout does not wait for them.
                finish();
            }
        });

        mLogoutAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(SettingsActivity.this,LogoutAccountActivity.class);
            }
        });
    }
    /**
     * Asks PushHelper to delete the stored authorisation for the WX share type and then for the QQ
     * share type. Each result comes back only through its AuthListener, and every callback only
     * writes a log line, so a failure or cancel has no effect on logout.
     */
    private void clearDsf(){
        PushHelper.getInstance().JuspLoginDeleteAuthorize(ShapeTypeConfig.WX, new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo baseResponseInfo) {
                Log.e("删除授权","*------");
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                Log.e("错误授权","*------");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.e("取消删除授权","*------");
            }
        });
        PushHelper.getInstance().JuspLoginDeleteAuthorize(ShapeTypeConfig.QQ, new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo baseResponseInfo) {
                Log.e("删除授权","*------");
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                Log.e("错误授权","*------");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.e("取消删除授权","*------");
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Fetched on screen creation and again from a protocol row while the addresses are unset.
        // onSuccess stores them and onFail shows the error; the other callbacks are empty.
        HttpManager.getInstance().commonRequest(new CommonModel().getProtocal(), new BJYNetObserver<BaseResult<ProtocalBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(BaseResult<ProtocalBean> baseResult) {
                // Both addresses come from the same response body, so one successful request
                // enables both protocol rows.
                registerProtocalUrl = baseResult.getData().getRegisterContent();
                privacyProtocalUrl = baseResult.getData().getPrivateContent();
            }

            @Override
            public void onFail(ApiException e) {
                // On failure only a toast is shown and the fields stay null, so later protocol
                // taps keep repeating the request.
                Toast.makeText(SettingsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
