/*
 * Builds a 48dp title bar entirely in code. It has a back icon pinned left, a row on the right
 * with text, an image button and an optional inflated layout, and a centered title that an
 * optional inflated layout can replace. All XML attributes are read first, then views are added
 * left, right and center, so the center draws over the sides. The left, right-text and right-image
 * views share one click handler, which maps the tapped view to an ACTION_ code for the listener
 * and may also finish the Activity found through findActivity().
 */
package com.baijiayun.basic.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.basic.R;

/**
 * 标题栏：左侧返回按钮，中间标题（或自定义 View），右侧文字、图片按钮（或自定义 View）。
 * 点击通过 {@link OnTitleBarListener#onClicked(View, int, String)} 回调，action 取值见 ACTION_* 常量。
 * <p>
 * XML 属性（app:）：tbv_centerText 标题，tbv_centerCustomView 中间自定义布局，
 * tbv_showLeft 是否显示返回（默认显示），tbv_leftImage 返回图标，tbv_rightText 右侧文字，
 * tbv_rightImage 右侧图片按钮，tbv_rightCustomView 右侧自定义布局。
 */
public class TopBarView extends RelativeLayout implements View.OnClickListener {

    /** 左侧（返回）按钮 */
    public static final int ACTION_LEFT_BUTTON = 2;
    /** 右侧文字 */
    public static final int ACTION_RIGHT_TEXT = 3;
    /** 右侧图片按钮 */
    public static final int ACTION_RIGHT_BUTTON = 4;

    private final ImageView mLeftImageView;
    private final TextView mCenterTextView;
    private final TextView mRightTextView;
    private final ImageView mRightImageView;
    private final LinearLayout mRightLayout;
    private View mCenterCustomView;
    private View mRightCustomView;
    private OnTitleBarListener mListener;
    /**
     * Off by default; when it is on, a back click finishes the Activity after the listener runs.
     */
    private boolean mAutoClose;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // White is applied only when no background was set in the XML.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int barHeight = dp(48);
        int sidePadding = dp(12);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
        String centerText = a.getString(R.styleable.TopBarView_tbv_centerText);
        int centerCustomLayout = a.getResourceId(R.styleable.TopBarView_tbv_centerCustomView, 0);
        boolean showLeft = a.getBoolean(R.styleable.TopBarView_tbv_showLeft, true);
        Drawable leftImage = a.getDrawable(R.styleable.TopBarView_tbv_leftImage);
        String rightText = a.getString(R.styleable.TopBarView_tbv_rightText);
        Drawable rightImage = a.getDrawable(R.styleable.TopBarView_tbv_rightImage);
        int rightCustomLayout = a.getResourceId(R.styleable.TopBarView_tbv_rightCustomView, 0);
        // Every attribute is copied out before recycle(), since the TypedArray must not be read
        // after it is recycled.
        a.recycle();

        // 左侧返回
        mLeftImageView = new ImageView(context);
        mLeftImageView.setScaleType(ImageView.ScaleType.CENTER);
        // Falls back to the library's back icon when tbv_leftImage is absent, and the view is
        // hidden when tbv_showLeft is false.
        mLeftImageView.setImageDrawable(leftImage != null ? leftImage : context.getResources().getDrawable(R.drawable.basic_ic_back));
        mLeftImageView.setPadding(sidePadding, 0, sidePadding, 0);
        mLeftImageView.setVisibility(showLeft ? VISIBLE : GONE);
        mLeftImageView.setOnClickListener(this);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftImageView, leftParams);

        // 右侧：文字、图片按钮、自定义 View
        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The row's 4dp right padding adds to each child's own 12dp side padding.
        mRightLayout.setPadding(0, 0, dp(4), 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightLayout, rightParams);

        mRightTextView = new TextView(context);
        mRightTextView.setGravity(Gravity.CENTER);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightTextView.setTextColor(context.getResources().getColor(R.color.basic_title_text_color));
        mRightTextView.setPadding(sidePadding, 0, sidePadding, 0);
        // Unlike the image button, the text view is not hidden when rightText is null.
        mRightTextView.setText(rightText);
        mRightTextView.setOnClickListener(this);
        mRightLayout.addView(mRightTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        mRightImageView = new ImageView(context);
        mRightImageView.setScaleType(ImageView.ScaleType.CENTER);
        mRightImageView.setPadding(sidePadding, 0, sidePadding, 0);
        mRightImageView.setImageDrawable(rightImage);
        mRightImageView.setVisibility(rightImage != null ? VISIBLE : GONE);
        mRightImageView.setOnClickListener(this);
        mRightLayout.addView(mRightImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        if (rightCustomLayout != 0) {
            // Inflated with the row as parent to get layout params, then appended after the text
            // and the image; this class sets no click handler on it, so callers attach one through
            // getRightCustomView().
            mRightCustomView = LayoutInflater.from(context).inflate(rightCustomLayout, mRightLayout, false);
            mRightLayout.addView(mRightCustomView);
        }

        // 中间标题
        mCenterTextView = new TextView(context);
        mCenterTextView.setGravity(Gravity.CENTER);
        mCenterTextView.setSingleLine(true);
        mCenterTextView.setEllipsize(TextUtils.TruncateAt.END);
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCenterTextView.setTextColor(context.getResources().getColor(R.color.basic_title_text_color));
        mCenterTextView.setText(centerText);
        // The max width leaves 160dp of the screen width for the side controls, e.g. a 1080px
        // screen at density 3 allows 1080 - 480 = 600px; longer titles end in an ellipsis.
        mCenterTextView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels - dp(160));
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        // Centered on the whole bar rather than between the side controls, so the title stays
        // centered whatever the sides hold.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterTextView, centerParams);

        if (centerCustomLayout != 0) {
            // The custom center layout sits in a wrapper FrameLayout so its own layout params
            // apply; the built-in title is then hidden but still reachable through
            // getCenterTextView().
            FrameLayout centerContainer = new FrameLayout(context);
            mCenterCustomView = LayoutInflater.from(context).inflate(centerCustomLayout, centerContainer, false);
            centerContainer.addView(mCenterCustomView);
            LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
            containerParams.addRule(CENTER_IN_PARENT);
            addView(centerContainer, containerParams);
            mCenterTextView.setVisibility(GONE);
        }
        // Keeps the bar at least 48dp tall even when it is set to wrap_content.
        setMinimumHeight(barHeight);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    /** tbv_centerCustomView 指定的布局，未指定时为 null */
    public View getCenterCustomView() {
        return mCenterCustomView;
    }

    /** tbv_rightCustomView 指定的布局，未指定时为 null */
    public View getRightCustomView() {
        return mRightCustomView;
    }

    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    /**
     * @param autoClose true 时点击返回直接关闭所在的 Activity（仍会回调监听）
     */
    public void setAutoClose(boolean autoClose) {
        mAutoClose = autoClose;
    }

    @Override
    public void onClick(View v) {
        if (v == mLeftImageView) {
            // The listener is notified before the Activity is finished.
            if (mListener != null) {
                mListener.onClicked(v, ACTION_LEFT_BUTTON, null);
            }
            if (mAutoClose) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (v == mRightTextView) {
            if (mListener != null) {
                // extra is the right text as currently shown, so text changed through
                // getRightTextView() is reported.
                mListener.onClicked(v, ACTION_RIGHT_TEXT, mRightTextView.getText().toString());
            }
        } else if (v == mRightImageView) {
            if (mListener != null) {
                mListener.onClicked(v, ACTION_RIGHT_BUTTON, null);
            }
        }
    }

    static Activity findActivity(Context context) {
        // Walks through wrapper layers, e.g. a ContextThemeWrapper around an Activity, until it
        // finds an Activity; a chain that ends in a non-wrapper base context, such as the
        // application context's, returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnTitleBarListener {
        /**
         * @param action {@link #ACTION_LEFT_BUTTON}、{@link #ACTION_RIGHT_TEXT}、{@link #ACTION_RIGHT_BUTTON}
         * @param extra  右侧文字点击时为该文字，其余为 null
         */
        void onClicked(View v, int action, String extra);
    }

    /**
     * 只关心右侧按钮的监听：点击返回关闭所在的 Activity。
     */
    public abstract static class AbstractOnTitleBarClickListener implements OnTitleBarListener {

        @Override
        public void onClicked(View v, int action, String extra) {
            // Routes each action to its own method and ignores unknown codes. The back action
            // defaults to finishing the clicked view's Activity, which subclasses may override;
            // the right text and button handlers must be supplied by subclasses.
            switch (action) {
                case ACTION_LEFT_BUTTON:
                    clickLeftButton(v);
                    break;
                case ACTION_RIGHT_TEXT:
                    clickRightText();
                    break;
                case ACTION_RIGHT_BUTTON:
                    clickRightButton();
                    break;
                default:
                    break;
            }
        }

        public void clickLeftButton(View v) {
            // Uses the clicked view's context, so this works without a reference to the bar.
            Activity activity = findActivity(v.getContext());
            if (activity != null) {
                activity.finish();
            }
        }

        public abstract void clickRightButton();

        public abstract void clickRightText();
    }
}
