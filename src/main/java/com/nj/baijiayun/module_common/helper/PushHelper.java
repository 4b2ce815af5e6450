/*
 * Wraps the JPush and JShare SDK calls the app uses. A lazily created single instance offers a
 * share sheet that maps the tapped row to a platform, and a third-party login that turns the SDK's
 * callbacks into one JShareLoginCall result. It also sets and resets push alias and tags.
 * ShareListener turns share outcomes into toasts, holding its page weakly.
 */
package com.nj.baijiayun.module_common.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.config.ShapeTypeConfig;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.interfaces.JShareLoginCall;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonBottomDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送（别名/标签）与极光分享（分享、第三方登录）的封装
 */
public class PushHelper {
    private static PushHelper sInstance;

    private PushHelper() {
    }

    /**
     * Creates the instance on first call, checking again inside the class lock.
     */
    public static PushHelper getInstance() {
        if (sInstance == null) {
            synchronized (PushHelper.class) {
                if (sInstance == null) {
                    sInstance = new PushHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 打开分享面板（微信好友 / 朋友圈 / QQ），选中后以网页形式分享 shareInfo。
     */
    public void openShape(Activity activity, ShareInfo shareInfo, ShareListener listener) {
        // Row positions map onto this array by index, so platforms and the labels below must stay
        // in the same order; tapping "QQ" at position 2 shares to ShapeTypeConfig.QQ.
        final String[] platforms = {ShapeTypeConfig.WX, WechatMoments.Name, ShapeTypeConfig.QQ};
        List<String> contents = new ArrayList<>();
        contents.add("微信好友");
        contents.add("朋友圈");
        contents.add("QQ");
        CommonBottomDialog dialog = BJYDialogFactory.buildCommonBottomDialog(activity);
        dialog.setContents(contents).setOnItemClickListener(new CommonBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, String content) {
                // The sheet is dismissed before sharing starts, so the SDK's own screen opens over
                // the page rather than over the sheet.
                dialog.dismiss();
                share(platforms[position], shareInfo, listener);
            }
        });
        dialog.show();
    }

    private void share(String platform, ShareInfo shareInfo, ShareListener listener) {
        ShareParams params = new ShareParams();
        // Every platform gets a webpage share built from the title, text, link and image of
        // shareInfo.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(shareInfo.getTitle());
        params.setText(shareInfo.getContent());
        params.setUrl(shareInfo.getUrl());
        params.setImageUrl(shareInfo.getImg());
        JShareInterface.share(platform, params, listener);
    }

    /**
     * 删除第三方平台的授权（退出登录时调用）
     */
    public void JuspLoginDeleteAuthorize(String platform, AuthListener listener) {
        JShareInterface.removeAuthorize(platform, listener);
    }

    /**
     * 第三方登录：授权成功时回调 AccessTokenInfo，失败或取消时回调 (null, false, 原因)。
     */
    public void UserLoginByJShareLogin(String platform, JShareLoginCall call) {
        JShareInterface.authorize(platform, new AuthListener() {
            @Override
            public void onComplete(Platform p, int action, BaseResponseInfo data) {
                // Only an AccessTokenInfo counts as success; any other response type is reported
                // as a failed authorization.
                if (data instanceof AccessTokenInfo) {
                    call.getJShareLogin((AccessTokenInfo) data, true, null);
                } else {
                    call.getJShareLogin(null, false, "授权失败");
                }
            }

            @Override
            public void onError(Platform p, int action, int errorCode, Throwable error) {
                Logger.w("JShare authorize error " + errorCode);
                // Uses the throwable's message when there is one, otherwise the generic failure
                // text; the error code goes only to the log.
                call.getJShareLogin(null, false, error != null && error.getMessage() != null ? error.getMessage() : "授权失败");
            }

            @Override
            public void onCancel(Platform p, int action) {
                call.getJShareLogin(null, false, "取消授权");
            }
        });
    }

    /**
     * 设置推送别名和标签
     */
    public void setJPushAliasCallback(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // Uses the application context so the SDK does not hold on to an Activity passed in.
        JPushInterface.setAliasAndTags(context.getApplicationContext(), alias, tags, callback);
    }

    /**
     * 清除推送别名和标签（退出登录时调用）
     */
    public void cancleTagAndAlias(Context context, TagAliasCallback callback) {
        // Resets through the same call as setting, passing an empty alias and a new empty tag set
        // instead of null.
        JPushInterface.setAliasAndTags(context.getApplicationContext(), "", new java.util.HashSet<String>(), callback);
    }

    /**
     * 分享结果提示；持有者是 Activity 或 Fragment，用弱引用，页面关闭后不再提示。
     */
    public static class ShareListener implements PlatActionListener {
        /**
         * Holding the page weakly lets a finished page be collected while a share is still
         * pending; once it is gone, getContext() returns null and no toast is shown.
         */
        private final WeakReference<Object> mHost;

        public ShareListener(Object host) {
            mHost = new WeakReference<>(host);
        }

        private Context getContext() {
            Object host = mHost.get();
            if (host instanceof Activity) {
                return (Activity) host;
            } else if (host instanceof Fragment) {
                // A fragment that is no longer attached returns null here, which also suppresses
                // the toast.
                return ((Fragment) host).getActivity();
            }
            return null;
        }

        private void toast(int res) {
            Context context = getContext();
            // Any host other than an Activity or Fragment, a collected one, or a detached fragment
            // skips the toast silently.
            if (context != null) {
                Toast.makeText(context, context.getString(res), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            toast(R.string.basic_share_success);
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Logger.w("share error " + errorCode);
            toast(R.string.basic_share_fail);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            toast(R.string.basic_share_cancel);
        }
    }
}
