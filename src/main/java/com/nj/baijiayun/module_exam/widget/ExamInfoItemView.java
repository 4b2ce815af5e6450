/*
 * Vertical, centered two-line view built in code, with a larger dark top text over a smaller grey
 * bottom text. The top text is either a value alone or a value followed by a unit drawn smaller;
 * both lines size to their content.
 */
package com.nj.baijiayun.module_exam.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.baijiayun.module_exam.R;

/**
 * 成绩项：上方为分值（可带单位，单位字号较小），下方为说明文字
 */
public class ExamInfoItemView extends LinearLayout {

    private TextView mTopTv;
    private TextView mBottomTv;

    public ExamInfoItemView(Context context) {
        this(context, null);
    }

    public ExamInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTopTv = new TextView(context);
        // The value line uses 18 sp, the caption 12 sp.
        mTopTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTopTv.setTextColor(ContextCompat.getColor(context, R.color.grey_hex_33));
        mTopTv.setGravity(Gravity.CENTER);
        mBottomTv = new TextView(context);
        mBottomTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mBottomTv.setTextColor(ContextCompat.getColor(context, R.color.grey_hex_99));
        mBottomTv.setGravity(Gravity.CENTER);
        addView(mTopTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mBottomTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTopText(String value) {
        mTopTv.setText(value);
    }

    /**
     * 分值后接单位，例如 "85" + "分"
     */
    public void setTopText(String value, String unit) {
        // A null value is treated as empty, so only the unit shows.
        String v = value == null ? "" : value;
        SpannableString text = new SpannableString(v + unit);
        // The span covers only the unit, from the end of the value to the end of the text; e.g.
        // "85" plus "分" gives "85分" with characters 2 to 3 at 12 dip, smaller than the 18 sp
        // value.
        text.setSpan(new AbsoluteSizeSpan(12, true), v.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTopTv.setText(text);
    }

    public void setBottomText(String text) {
        mBottomTv.setText(text);
    }
}
