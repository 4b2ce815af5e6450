/*
 * Builds a dialog anchored to the bottom of the screen. Its rows are generated from a list of
 * strings, and a separate cancel view only dismisses it. The constructor inflates the fixed
 * layout, wires up cancel and stretches the window to full width. setContents then rebuilds the
 * rows inside the items container, and setOnItemClickListener chooses who receives their clicks.
 * Both setters return the dialog for chaining and can be called in either order, because each row
 * looks up the listener only when it is clicked.
 */
package com.nj.baijiayun.module_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表（如“拍照 / 从相册选择”），最下面一行是取消。
 * The item listener gets the row position in the order of setContents.
 */
public class CommonBottomDialog extends Dialog {
    /**
     * Container that setContents clears and refills. It holds the item rows and the 1 px dividers
     * between them, so its child count is not the item count.
     */
    private LinearLayout mItemsLayout;
    /**
     * Never null after setContents, because a null argument becomes an empty list. The row click
     * handlers read their labels from this field at click time.
     */
    private List<String> mContents = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public CommonBottomDialog(@NonNull Context context) {
        super(context, R.style.CommonBottomSheetDialog);
        setContentView(R.layout.common_dialog_bottom_list);
        mItemsLayout = findViewById(R.id.ll_bottom_items);
        // Cancel only dismisses the dialog and never reaches the item listener.
        findViewById(R.id.tv_bottom_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Reads the current window attributes, changes only the width and writes them back, so
            // the dialog spans the screen horizontally and keeps its other attributes.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public CommonBottomDialog setContents(List<String> contents) {
        mContents = contents == null ? new ArrayList<String>() : contents;
        // Clearing first makes a second call to setContents replace the rows instead of appending
        // to them.
        mItemsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mContents.size(); i++) {
            // A divider goes before every row except the first, so n items give n-1 lines; three
            // items make five children: row, line, row, line, row.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundResource(R.color.common_line_color3);
                mItemsLayout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            // Per-row copy of i captured by the click handler, so the second row always reports 1.
            final int position = i;
            // The row is inflated against the container so the layout params from the item layout
            // apply, but it is not attached; addView below attaches it.
            final TextView itemTv = (TextView) inflater.inflate(R.layout.common_item_bottom_dialog, mItemsLayout, false);
            itemTv.setText(mContents.get(i));
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Both the listener and the label are looked up at click time, so a
                        // listener set after setContents still receives clicks.
                        mOnItemClickListener.onItemClick(position, v, mContents.get(position));
                    }
                }
            });
            mItemsLayout.addView(itemTv);
        }
        return this;
    }

    /**
     * The dialog stays open after a click; the listener decides whether to dismiss it.
     */
    public CommonBottomDialog setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView, String content);
    }
}
