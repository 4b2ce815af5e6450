/*
 * Builds a confirm dialog from a fixed layout with a title, a message and two button views,
 * configured through chainable setters. Each text setter has a string-resource overload that
 * resolves the id through the dialog's context and hands the text to the String version, so each
 * visibility rule lives in one place. The constructor installs both button handlers once. They
 * read the listener fields only when clicked, so listeners can be set or replaced before or after
 * show.
 */
package com.nj.baijiayun.module_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;

/**
 * 通用确认弹窗：标题（可无）、内容、取消/确定两个按钮。
 * Either button closes the dialog after its listener ran; the negative button without a listener
 * only closes it.
 */
public class CommonMDDialog extends Dialog {
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mPositiveTv;
    private TextView mNegativeTv;
    private OnPositiveClickListener mOnPositiveClickListener;
    private OnNegativeClickListener mOnNegativeClickListener;

    public CommonMDDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.common_dialog_md);
        mTitleTv = findViewById(R.id.tv_md_title);
        mContentTv = findViewById(R.id.tv_md_content);
        mPositiveTv = findViewById(R.id.tv_md_positive);
        mNegativeTv = findViewById(R.id.tv_md_negative);
        // The callback runs before dismissal, so the positive listener sees the dialog still
        // showing.
        mPositiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveClickListener != null) {
                    mOnPositiveClickListener.positiveClick();
                }
                // The isShowing check means a listener that already dismissed the dialog does not
                // cause a second dismiss.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // Same order as the positive button: the callback runs first, then the dialog closes if it
        // is still showing.
        mNegativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeClickListener != null) {
                    mOnNegativeClickListener.negativeClick();
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * The title line stays hidden until a non-empty title is set.
     */
    public CommonMDDialog setTitleTxt(String title) {
        mTitleTv.setText(title);
        // Visibility follows the text, so a later null or empty title hides a title that was shown
        // before.
        mTitleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Resolves the resource and reuses the String overload, so the same hide-when-empty rule
     * applies.
     */
    public CommonMDDialog setTitleTxt(@StringRes int title) {
        return setTitleTxt(getContext().getString(title));
    }

    /**
     * Unlike the title, the content view keeps its visibility whatever text is set.
     */
    public CommonMDDialog setContentTxt(String content) {
        mContentTv.setText(content);
        return this;
    }

    public CommonMDDialog setContentTxt(@StringRes int content) {
        return setContentTxt(getContext().getString(content));
    }

    /**
     * Only the label changes; the click behaviour stays with the handler installed in the
     * constructor.
     */
    public CommonMDDialog setPositiveTxt(String txt) {
        mPositiveTv.setText(txt);
        return this;
    }

    public CommonMDDialog setPositiveTxt(@StringRes int txt) {
        return setPositiveTxt(getContext().getString(txt));
    }

    public CommonMDDialog setNegativeTxt(String txt) {
        mNegativeTv.setText(txt);
        return this;
    }

    public CommonMDDialog setNegativeTxt(@StringRes int txt) {
        return setNegativeTxt(getContext().getString(txt));
    }

    /**
     * Passing null removes the callback, and the positive button then only closes the dialog.
     */
    public CommonMDDialog setOnPositiveClickListener(OnPositiveClickListener listener) {
        mOnPositiveClickListener = listener;
        return this;
    }

    public CommonMDDialog setOnNegativeClickListener(OnNegativeClickListener listener) {
        mOnNegativeClickListener = listener;
        return this;
    }

    public interface OnPositiveClickListener {
        void positiveClick();
    }

    public interface OnNegativeClickListener {
        void negativeClick();
    }
}
