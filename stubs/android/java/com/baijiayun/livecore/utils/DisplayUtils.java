/* Stand-in for the live-class SDK's display helpers (served by no registry): dp to pixel conversion
 * and the check that a Context may still start an image load. */
package com.baijiayun.livecore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * False for a null Context or for an Activity (also behind a ContextWrapper) that is finishing
     * or destroyed, where an image load must not start.
     */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
