/*
 * Narrows each tab of a support-library TabLayout to the width of its label and centres it in an
 * equal share of a given total width. It reaches the private tab strip and each tab's text view by
 * reflection in a posted task. The TabLayout stays hidden meanwhile and is shown again whether or
 * not the adjustment succeeds.
 */
package com.nj.baijiayun.module_common.helper;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TabLayoutHelper {
    /**
     * 设置Indicator指示器的宽度与文字宽度相等，每个Tab在总宽度中平分并居中
     * @param tabLayout 目标TabLayout
     * @param totalLayoutWidth 所有Tab占用的总宽度
     */
    public static void setIndicatorWithEqualsText(final TabLayout tabLayout, final int totalLayoutWidth){
        // Hidden until the posted adjustment runs, so the unadjusted tabs are not shown.
        tabLayout.setVisibility(View.GONE);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Relies on the private field names mTabStrip and mTextView; if either is
                    // absent, the catch below just shows the TabLayout unchanged.
                    Field tabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    tabStripField.setAccessible(true);

                    LinearLayout mTablayoutTabStrip = (LinearLayout) tabStripField.get(tabLayout);

                    // Integer division: 1000 px over 3 tabs gives 333 per slot. With zero tabs
                    // this throws ArithmeticException, which the catch below absorbs.
                    int tabSlotWidth = totalLayoutWidth / mTablayoutTabStrip.getChildCount();

                    for (int i = 0; i < mTablayoutTabStrip.getChildCount(); i++) {
                        View tabView = mTablayoutTabStrip.getChildAt(i);

                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);

                        TextView mTextView = (TextView) textViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        // get text width interested
                        int width = mTextView.getWidth();
                        // A label not yet laid out reports width 0, so it is measured
                        // unconstrained to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // tab width equals text width, centered within its slot
                        params.width = width;
                        // Slot 333 and text 120 give margins of 106 on each side; a label wider
                        // than its slot yields negative margins.
                        params.leftMargin = (tabSlotWidth - width)/2;
                        params.rightMargin = (tabSlotWidth - width)/2;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                    tabLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignore) {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
