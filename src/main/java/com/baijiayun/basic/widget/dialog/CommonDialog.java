/*
 * Shows one custom view and sizes its window just before showing. show calls applyWindowSize
 * first, so both ratios must be set before show to take effect. A ratio of 0, the default, leaves
 * that dimension as the theme gives it.
 */
package com.baijiayun.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baijiayun.basic.R;

/**
 * 居中显示自定义 View 的对话框。宽度可按屏宽比例设置，高度可限制为不超过屏高的某个比例。
 */
public class CommonDialog extends Dialog {

    /**
     * Kept so the height cap can measure the content.
     */
    private View mCustomView;
    private float mWidthScale;
    private float mMaxHeightScale;

    public CommonDialog(Context context) {
        this(context, R.style.BasicCommonDialog);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDialog setCustomView(View view) {
        mCustomView = view;
        setContentView(view);
        return this;
    }

    /** @param widthScale 宽度占屏宽的比例，如 0.8f */
    public CommonDialog setWidthScale(float widthScale) {
        mWidthScale = widthScale;
        return this;
    }

    /** @param maxHeightScale 最大高度占屏高的比例，内容更高时截到这个高度 */
    public CommonDialog setMaxHeightScale(float maxHeightScale) {
        mMaxHeightScale = maxHeightScale;
        return this;
    }

    @Override
    public void show() {
        applyWindowSize();
        super.show();
    }

    private void applyWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a 1080px-wide screen with scale 0.8 gives 864px.
        if (mWidthScale > 0) {
            params.width = (int) (metrics.widthPixels * mWidthScale);
        }
        // The height cap applies only once setCustomView has been called.
        if (mMaxHeightScale > 0 && mCustomView != null) {
            int maxHeight = (int) (metrics.heightPixels * mMaxHeightScale);
            // MATCH_PARENT and WRAP_CONTENT are negative, so they fall to the AT_MOST-screen-width
            // branch; a pixel width is measured exactly.
            int widthSpec = params.width > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST);
            mCustomView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Example: screen height 1920 and scale 0.6 give a cap of 1152; content measuring 1400
            // is cut to 1152, and content of 800 keeps WRAP_CONTENT.
            params.height = mCustomView.getMeasuredHeight() > maxHeight ? maxHeight : WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
    }
}
