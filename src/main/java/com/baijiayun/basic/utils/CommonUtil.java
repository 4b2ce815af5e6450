/*
 * Static helper treating a null collection the same as one with no elements.
 */
package com.baijiayun.basic.utils;

import java.util.Collection;

public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
