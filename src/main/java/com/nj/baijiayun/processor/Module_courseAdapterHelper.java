/*
 * Creates course-module list adapters from a string key. Each public getter passes a fixed key,
 * and getAdapter looks up the adapter class in a static map and builds it through its Context
 * constructor. Every call returns a new adapter.
 */
package com.nj.baijiayun.processor;

import android.content.Context;

import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeRvAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称创建对应的Adapter
 **/
public class Module_courseAdapterHelper {
    /**
     * Filled once by the static block below. The keys are case-sensitive, and each must name a
     * class that has a public constructor taking only a Context.
     */
    static final Map map = new HashMap();

    static {
        map.put("outLine", Module_courseOutlineAdapter.class);
        map.put("associated", Module_courseAssociatedAdapter.class);
        map.put("associatedSelection", Module_courseAssociatedselectionAdapter.class);
        map.put("courseContain", Module_courseCoursecontainAdapter.class);
        map.put("systemDatum", Module_courseSystemdatumAdapter.class);
        map.put("associatedTitle", Module_courseAssociatedtitleAdapter.class);

    }

    public static BaseMultipleTypeRvAdapter getOutlineAdapter(Context context) {
        return getAdapter(context, "outLine");
    }

    public static BaseMultipleTypeRvAdapter getAssociatedAdapter(Context context) {
        return getAdapter(context, "associated");
    }

    public static BaseMultipleTypeRvAdapter getAssociatedselectionAdapter(Context context) {
        return getAdapter(context, "associatedSelection");
    }

    public static BaseMultipleTypeRvAdapter getCoursecontainAdapter(Context context) {
        return getAdapter(context, "courseContain");
    }

    public static BaseMultipleTypeRvAdapter getSystemdatumAdapter(Context context) {
        return getAdapter(context, "systemDatum");
    }

    public static BaseMultipleTypeRvAdapter getAssociatedtitleAdapter(Context context) {
        return getAdapter(context, "associatedTitle");
    }

    private static BaseMultipleTypeRvAdapter getAdapter(Context context, String id) {
        // Any failure is printed and turned into null, for example a key missing from the map or a
        // class without that constructor, so callers must handle a null adapter.
        try {
            return (BaseMultipleTypeRvAdapter) ((Class) map.get(id)).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
