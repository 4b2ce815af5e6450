/*
 * Shows a titled dialog around a RecyclerView; the caller attaches its adapter and layout manager
 * through getRecyclerView. The title setters return the dialog, so calls can chain before show.
 * show sizes the window to 80% of the screen width and lets it wrap its content, up to a cap of
 * half the screen height.
 */
package com.nj.baijiayun.module_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;

public class CommonGridViewDialog extends Dialog {
    private TextView dialogTittltTv;
    private RecyclerView recyclerView;
    private ImageView closeIv;
    private TextView titleTv;
    private RelativeLayout tipsLayout;

    public CommonGridViewDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    public CommonGridViewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.common_grid_view_dialog);
        dialogTittltTv = (TextView) findViewById(R.id.dialog_tittle_tv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public CommonGridViewDialog setTitleTxt(String text) {
        dialogTittltTv.setText(text);
        return this;
    }

    /**
     * Resolves the resource through the dialog's context and reuses the String overload, so both
     * overloads update the same view.
     */
    public CommonGridViewDialog setTitleTxt(@StringRes int text) {
        setTitleTxt(getContext().getString(text));
        return this;
    }

    @Override
    public void show() {
        // Sizing runs after the base show, and setAttributes at the end applies the changed width
        // and height to the displayed window.
        super.show();
        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取对话框当前的参数值

        // On a 1080x1920 display this gives 864 pixels, and the content is measured below at that
        // same width.
        layoutParams.width = (int) (d.getWidth() * 0.80);

        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = d.getHeight();
        View decorView = window.getDecorView();
        // An exact width with an unspecified height makes the measured height the height the
        // content wants with no limit.
        decorView.measure(View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With a 1920-pixel screen the cap is 960: content measuring 700 keeps WRAP_CONTENT, while
        // content of 960 or more is fixed at 960.
        if (decorView.getMeasuredHeight() < getMaxHeight(height)) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = getMaxHeight(height);
        }
        window.setAttributes(layoutParams);
    }


    public void setClickOutSideDimss(boolean isCanceledOnTouchOutside) {
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    /**
     * Half the given height, truncated toward zero.
     */
    private int getMaxHeight(int height) {
        return (int) (height * 0.50f);
    }
}
