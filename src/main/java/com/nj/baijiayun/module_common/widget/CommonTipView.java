/*
 * Shows a tip row made of a title text and a "more" area. The title and the more area's visibility
 * come from XML attributes at construction. setTipTitle later replaces the title but ignores empty
 * values. hideMoreLayout toggles the more area, and setMoreClickListener attaches the click
 * handler to it.
 */
package com.nj.baijiayun.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.module_common.R;

public class CommonTipView extends LinearLayout {

    private TextView mTxtTip;
    private LinearLayout mLinearLayoutMore;
    private String mTitle;
    private int moreLayoutVisible;


    public CommonTipView(Context context) {
        this(context, null);
    }

    public CommonTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Resolves the attributes through the theme; the finally block recycles the array even if
        // reading fails.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Common_CommonTipView, 0, 0);
        try {

            mTitle = typedArray.getString(R.styleable.Common_CommonTipView_common_tip_title);
            // The raw int is passed straight to setVisibility, so the attribute values must be
            // View visibility constants. The default 0 is VISIBLE.
            moreLayoutVisible = typedArray.getInt(R.styleable.Common_CommonTipView_common_tip_visible, 0);
        } finally {
            typedArray.recycle();
        }
        inflate(context, R.layout.common_tip_layout, this);
        mTxtTip = findViewById(R.id.txt_tip);
        mLinearLayoutMore = findViewById(R.id.ll_more);
        mLinearLayoutMore.setVisibility(moreLayoutVisible);
        // An absent or empty title leaves the text defined in the layout.
        if (!StringUtils.isEmpty(mTitle)) {
            mTxtTip.setText(mTitle);
        }

    }


    public void setTipTitle(String title) {
        // Empty input is ignored, so this cannot clear the title.
        if (!StringUtils.isEmpty(title)) {
            this.mTitle = title;
            mTxtTip.setText(mTitle);
        }
    }

    public void hideMoreLayout(boolean isSee) {
        // true hides the more area with GONE; false shows it.
        mLinearLayoutMore.setVisibility(isSee ? GONE : VISIBLE);
    }


    public void setMoreClickListener(View.OnClickListener listener) {
        mLinearLayoutMore.setOnClickListener(listener);
    }
}
