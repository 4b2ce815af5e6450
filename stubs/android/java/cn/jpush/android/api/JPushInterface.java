/* Stand-in for the JPush push SDK (cn.jpush.android.api): there is no push service in this build.
 * The calls run without error; setting an alias or tags reaches no server, so the callback gets a
 * non-zero code (not set). Written from the calls of this app. */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    /** Result code given when nothing could be set: no push service here. */
    public static final int CODE_NOT_AVAILABLE = -1;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        Log.d(TAG, "push service not available in this build");
    }

    /**
     * Answers on the main thread with {@link #CODE_NOT_AVAILABLE} and the alias and tags it was
     * given, because no push server can record them.
     */
    public static void setAliasAndTags(Context context, final String alias, Set<String> tags,
                                       final TagAliasCallback callback) {
        final Set<String> given = tags == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(CODE_NOT_AVAILABLE, alias, given);
            }
        });
    }
}
