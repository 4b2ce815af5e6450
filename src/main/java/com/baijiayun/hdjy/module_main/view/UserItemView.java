/*
 * Builds a horizontal row in code: a 22 dp icon, a title that fills the remaining width and a
 * trailing arrow. When attributes are given, it takes the title and icon from them. The row's own
 * click listener reads the jump path and OnItemClickListener at click time, so both can be set in
 * any order after construction.
 */
package com.baijiayun.hdjy.module_main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.hdjy.module_main.R;

/**
 * "个人"页的一行功能入口：图标 + 标题 + 右箭头。标题和图标来自布局属性，
 * 点击时把该行的跳转路径交给 OnItemClickListener。
 */
public class UserItemView extends LinearLayout {

    private ImageView mIconImg;
    private TextView mTitleTxt;
    private String mJumpPath;
    private OnItemClickListener mOnItemClickListener;

    public UserItemView(Context context) {
        this(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(50));
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        mIconImg = new ImageView(context);
        mIconImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mIconImg, new LayoutParams(dp(22), dp(22)));

        mTitleTxt = new TextView(context);
        mTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.main_text_color_content));
        // Width 0 with weight 1 lets the title take all the space left by the icon and arrow,
        // which keeps the arrow at the right edge.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleParams.leftMargin = dp(12);
        addView(mTitleTxt, titleParams);

        ImageView arrowImg = new ImageView(context);
        arrowImg.setImageResource(R.drawable.main_user_item_arrow);
        addView(arrowImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserItemView);
            // getString gives null when uiv_title is not set, which leaves the title empty.
            mTitleTxt.setText(ta.getString(R.styleable.UserItemView_uiv_title));
            int icon = ta.getResourceId(R.styleable.UserItemView_uiv_icon, 0);
            // 0 means no uiv_icon was given, so the icon stays blank until setImageResource is
            // called.
            if (icon != 0) {
                mIconImg.setImageResource(icon);
            }
            // Returns the TypedArray to the shared pool; it must not be read after this.
            ta.recycle();
        }

        // Calling setOnClickListener on this view from outside replaces this listener, after which
        // OnItemClickListener no longer fires.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mJumpPath, v);
                }
            }
        });
    }

    private int dp(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // which gives 23.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 点击后要打开的路由路径
     */
    public void setJumpPath(String jumpPath) {
        // May stay null, in which case the click passes null as the path.
        mJumpPath = jumpPath;
    }

    public void setImageResource(int resId) {
        mIconImg.setImageResource(resId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String path, View view);
    }
}
