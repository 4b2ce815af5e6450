/* Stand-in for the live-class SDK's render-view helper (served by no registry): finds the
 * SurfaceView that a render view is, or that it holds. */
package com.baijiayun.livecore.wrapper.utils;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

public class SurfaceViewUtils {

    public static boolean isSurfaceView(View view) {
        return getSurfaceView(view) != null;
    }

    /**
     * The view itself when it is a SurfaceView, else the first SurfaceView among its descendants;
     * null when there is none (or the view is null).
     */
    public static SurfaceView getSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = getSurfaceView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
