/*
 * Shows a titled, closable dialog whose vertical list gets its content from the caller through
 * getRecyclerView. The constructor inflates the layout, wires the close icon to dismiss the dialog
 * and gives the list a vertical LinearLayoutManager, so callers only need to set an adapter. show
 * sizes the window to 80% of the screen width and lets it wrap its content until it reaches a cap
 * of half the screen height.
 */
package com.nj.baijiayun.module_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;

public class CommonListDialog extends Dialog {
    private TextView titleTv;
    private RecyclerView recyclerView;
    private ImageView closeIv;

    public CommonListDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    public CommonListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.common_list_dialog);
        titleTv = (TextView) findViewById(R.id.tv_title);
        closeIv = (ImageView) findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout is not reversed, so item 0 sits at the top; replacing this manager through
        // getRecyclerView overrides it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss rather than cancel, so closing through this icon does not fire a cancel
                // listener.
                dismiss();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public CommonListDialog setTitleTxt(String text) {
        titleTv.setText(text);
        return this;
    }

    public CommonListDialog setTitleTxt(@StringRes int text) {
        // Looks the resource up through the dialog's context, then delegates, so both overloads
        // set the same view.
        setTitleTxt(getContext().getString(text));
        return this;
    }

    @Override
    public void show() {
        // Window sizing happens after the base show; the final setAttributes applies it to the
        // displayed window.
        super.show();
        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取对话框当前的参数值

        // For a 1080x1920 screen this is 864 pixels, which is also the exact width used for
        // measuring below.
        layoutParams.width = (int) (d.getWidth() * 0.80);

        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = d.getHeight();
        View decorView = window.getDecorView();
        decorView.measure(View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With a 1920-pixel screen the cap is 960: a measured height of 600 keeps WRAP_CONTENT,
        // while 960 or more pins the window at 960 and the list scrolls within it.
        if (decorView.getMeasuredHeight() < getMaxHeight(height)) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = getMaxHeight(height);
        }
        window.setAttributes(layoutParams);
    }


    /**
     * Half the given height, truncated toward zero.
     */
    private int getMaxHeight(int height) {
        return (int) (height * 0.50f);
    }
}
