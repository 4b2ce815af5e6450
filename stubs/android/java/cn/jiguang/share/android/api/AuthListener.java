/* Stand-in for the JShare share/sign-in SDK (cn.jiguang.share.android.api): result of a sign-in
 * (authorize) or of removing one; written from the calls of this app. */
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponseInfo;

public interface AuthListener {
    /** For a sign-in, data is an AccessTokenInfo. */
    void onComplete(Platform platform, int action, BaseResponseInfo data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
