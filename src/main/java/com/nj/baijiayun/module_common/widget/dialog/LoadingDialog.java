package com.nj.baijiayun.module_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;

/**
 * 加载中的弹窗：转圈 + 一行提示文字。
 */
public class LoadingDialog extends Dialog {
    private TextView mLoadingTv;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CommonLoadingDialog);
        setContentView(R.layout.common_dialog_loading);
        mLoadingTv = findViewById(R.id.tv_loading_txt);
        // Back closes it, a touch outside does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mLoadingTv.setVisibility(View.GONE);
    }

    /**
     * An empty text hides the text line and leaves only the spinner.
     */
    public LoadingDialog setLoadingTxt(String txt) {
        mLoadingTv.setText(txt);
        mLoadingTv.setVisibility(TextUtils.isEmpty(txt) ? View.GONE : View.VISIBLE);
        return this;
    }
}
