/* Stand-in for the JShare share/sign-in SDK (cn.jiguang.share.android.api): result of a share;
 * written from the calls of this app. */
package cn.jiguang.share.android.api;

import java.util.HashMap;

public interface PlatActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
