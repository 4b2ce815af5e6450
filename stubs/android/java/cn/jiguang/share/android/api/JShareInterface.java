/* Stand-in for the JShare share/sign-in SDK (cn.jiguang.share.android.api): no share or sign-in
 * service is reachable in this build, so every share, sign-in and sign-in removal answers with
 * onError (ERROR_NOT_AVAILABLE) on the main thread, and no platform client counts as installed.
 * Written from the calls of this app. */
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JShareInterface {
    /** Error code given to every listener: share and sign-in are not available here. */
    public static final int ERROR_NOT_AVAILABLE = 40001;
    /** Message of the Throwable given to onError. */
    public static final String MESSAGE_NOT_AVAILABLE = "分享和第三方登录不可用";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JShareInterface() {
    }

    public static void init(Context context) {
    }

    /** No platform app can be reached here. */
    public static boolean isClientValid(String platformName) {
        return false;
    }

    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform(platformName);
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, Platform.ACTION_SHARE, ERROR_NOT_AVAILABLE,
                        new UnsupportedOperationException(MESSAGE_NOT_AVAILABLE));
            }
        });
    }

    /** Sign-in with a platform account. */
    public static void authorize(String platformName, AuthListener listener) {
        answerNotAvailable(platformName, Platform.ACTION_AUTHORIZING, listener);
    }

    /** Removes a stored sign-in of a platform. */
    public static void removeAuthorize(String platformName, AuthListener listener) {
        answerNotAvailable(platformName, Platform.ACTION_REMOVE_AUTHORIZING, listener);
    }

    private static void answerNotAvailable(String platformName, final int action, final AuthListener listener) {
        final Platform platform = new Platform(platformName);
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, ERROR_NOT_AVAILABLE,
                        new UnsupportedOperationException(MESSAGE_NOT_AVAILABLE));
            }
        });
    }
}
