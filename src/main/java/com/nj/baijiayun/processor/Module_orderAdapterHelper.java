/*
 * Creates the order module's list adapter by key in the same way: the "default" key maps to
 * Module_orderDefaultAdapter, and each call builds a new one through its Context constructor.
 */
package com.nj.baijiayun.processor;

import android.content.Context;

import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeRvAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称创建对应的Adapter
 **/
public class Module_orderAdapterHelper {
    static final Map map = new HashMap();

    static {
        map.put("default", Module_orderDefaultAdapter.class);

    }

    public static BaseMultipleTypeRvAdapter getDefaultAdapter(Context context) {
        return getAdapter(context, "default");
    }

    private static BaseMultipleTypeRvAdapter getAdapter(Context context, String id) {
        // A failed lookup or construction is printed and returns null instead of throwing.
        try {
            return (BaseMultipleTypeRvAdapter) ((Class) map.get(id)).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
