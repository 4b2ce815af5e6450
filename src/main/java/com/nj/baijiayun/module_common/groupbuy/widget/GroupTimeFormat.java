package com.nj.baijiayun.module_common.groupbuy.widget;

import java.util.Locale;

/**
 * Count-down text of the group-buy views.
 */
class GroupTimeFormat {

    /**
     * Milliseconds left as hh:mm:ss, hours not wrapped at a day: 90061000 ms gives "25:01:01".
     */
    static String format(long leftMs) {
        long seconds = Math.max(0, leftMs / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
