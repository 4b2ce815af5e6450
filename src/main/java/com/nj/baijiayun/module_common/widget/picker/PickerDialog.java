/*
 * Base for the bottom pickers. show() builds one Dialog on first use, with a title and cancel and
 * confirm buttons, and on every call empties the content row and lets the subclass fill it again,
 * so the wheels reflect the subclass's current settings. Confirm calls onConfirm and then closes;
 * cancel and a touch outside only close.
 */
package com.nj.baijiayun.module_common.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;

/**
 * Bottom dialog shared by the pickers: a cancel / title / confirm bar over a row of wheels.
 */
abstract class PickerDialog {
    protected final Activity activity;
    /**
     * Created on the first show and reused on later ones.
     */
    private Dialog mDialog;

    PickerDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts the wheels into the content row; called on every show.
     */
    protected abstract void makeContent(LinearLayout content);

    /**
     * Confirm pressed: report the choice. The dialog closes afterwards.
     */
    protected abstract void onConfirm();

    protected abstract int getTitleRes();

    public void show() {
        if (mDialog == null) {
            mDialog = new Dialog(activity, R.style.CommonBottomSheetDialog);
            mDialog.setContentView(R.layout.common_dialog_picker);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            // Full width at the bottom of the screen; this is skipped if the dialog has no window.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
            ((TextView) mDialog.findViewById(R.id.tv_picker_title)).setText(getTitleRes());
            mDialog.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mDialog.findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onConfirm runs while the wheels still hold their values, before the dialog
                    // closes.
                    onConfirm();
                    dismiss();
                }
            });
        }
        LinearLayout content = mDialog.findViewById(R.id.ll_picker_content);
        // Clearing first keeps repeated shows from stacking old wheels.
        content.removeAllViews();
        makeContent(content);
        mDialog.show();
    }

    public void dismiss() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
