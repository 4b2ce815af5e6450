/*
 * Builds a title prefixed by small icons for group and coupon promotions and sets it on a
 * TextView. getSalesImage picks the drawables, and makeImageTitle reserves one placeholder
 * character per icon and covers each with an image span.
 */
package com.nj.baijiayun.module_common.helper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.widget.PaddingImageSpan;

import java.util.ArrayList;

public class SalesHelper {

    public static ArrayList<Integer> getSalesImage(int isCoupon, int isGroup) {
        ArrayList<Integer> integerArrayList = new ArrayList<>();
        // Group comes before coupon, so with both flags set the list is group then coupon; only
        // the value 1 counts as set.
        if (isGroup == 1)
            integerArrayList.add(R.drawable.common_group_icon);

        if (isCoupon == 1)
            integerArrayList.add(R.drawable.common_coupon_icon);
        return integerArrayList;
    }

    public static SpannableStringBuilder makeImageTitle(Context mContext, String title, ArrayList<Integer> integerArrayList) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        for (int i = 0; i < integerArrayList.size(); i++) {
            // Each placeholder is covered by the span at the same index, so the icons occupy
            // indices 0 to n-1 ahead of the title.
            span.append("c");
        }
        span.append(title);
        for (int i = 0; i < integerArrayList.size(); i++) {
            PaddingImageSpan imageSpan = new PaddingImageSpan(mContext, integerArrayList.get(i), 0);
            imageSpan.setRightPaddingDp(5);
            imageSpan.setCenterVertical(true);
            span.setSpan(imageSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return span;
    }

    public static void setSalesText(Context mContext, String title, int isGroup, int isCoupon, TextView textView) {
        // getSalesImage takes the coupon flag first and the group flag second, the reverse of this
        // method's parameters.
        textView.setText(makeImageTitle(mContext, title, getSalesImage(isCoupon, isGroup)), TextView.BufferType.SPANNABLE);
    }
}
