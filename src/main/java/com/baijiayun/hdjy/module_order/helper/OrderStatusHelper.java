/*
 * Maps numeric order and group-buy status codes to display strings, text colours and button
 * visibility flags for order screens. Every method is static and stateless. The string and colour
 * methods need a Context to resolve resources. getGroupStatusTxt returns a resource id instead,
 * with 0 meaning there is no text.
 */
package com.baijiayun.hdjy.module_order.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.baijiayun.hdjy.module_order.R;

public class OrderStatusHelper {

    public static String getStatusName(Context context, int status) {
        switch (status) {
            // Default is placed before case 3, so any unlisted code falls through to the canceled
            // text. For example, 4, 0 or -1 all return order_canceled.
            default:
            case 3:
                return context.getString(R.string.order_canceled);
            case 1:
                return context.getString(R.string.order_unpay);

            case 2:
            case 8://2和8都是待收货
                return context.getString(R.string.order_un_receive);

            case 7:
                return context.getString(R.string.order_complete);

            case 5:
                return context.getString(R.string.order_refunding);

            case 6:
                return context.getString(R.string.order_refunded);
        }
    }

    public static int getStatusTvColor(Context context, int status) {
        // Only status 1 gets the red accent colour; every other code, including unknown ones, gets
        // the normal content colour.
        if (status == 1) {
            return ContextCompat.getColor(context, R.color.main_text_color_red_accent);
        } else {
            return ContextCompat.getColor(context, R.color.main_text_color_content);
        }

    }

    /**
     * Returns a string resource id, not text. Callers must treat 0 (group status 0 or any unknown
     * status) as "show nothing" and not pass it to getString.
     */
    public static int getGroupStatusTxt(int groupStatus, int cancelType) {
        switch (groupStatus) {
            case 0:
                return 0;
            case 1:
                return R.string.common_group_status_finished;
            case 2:
                return R.string.common_group_status_waiting;
            // 3拼团取消
            case 3:
                // When the cancel type is 6, a canceled group (status 3) gets the automatic-cancel
                // wording; any other cancel type gets the plain cancel wording.
                if (cancelType == 6) {
                    return R.string.common_group_status_auto_cancel;
                }
                return R.string.common_group_status_cancel;
            default:
                return 0;
        }
    }

    /**
     * 是否显示确认收货按钮
     */
    public static boolean isShowConfirmShip(int status) {
        // True only for codes 2 and 3. For example, 8, which getStatusName also shows as awaiting
        // receipt, returns false here.
        return status == 3 || status == 2;
    }

    /**
     * 是否显示拼团分享
     */
    public static boolean isShowGroupShare(int groupStatus) {
        return groupStatus == 2;
    }
}
