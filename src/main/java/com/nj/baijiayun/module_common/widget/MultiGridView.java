/*
 * Builds a vertical filter panel in code: a grid of options above a row of two equal buttons.
 * setAdapter must be called before use. It installs a GridLayoutManager with the adapter's column
 * count and span lookup. Reset clears the adapter's choices. Confirm passes the adapter's current
 * ids to the listener, and both buttons do nothing while no adapter is set.
 */
package com.nj.baijiayun.module_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.widget.dropmenu.UIUtil;

import java.util.List;

/**
 * 下拉菜单里的筛选面板：宫格选项 + 底部“重置 / 确定”。
 */
public class MultiGridView extends LinearLayout {
    private final RecyclerView mRecyclerView;
    private MultiGridAdapter mAdapter;
    private FilterConfirmListener mFilterConfirmListener;

    public MultiGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        mRecyclerView = new RecyclerView(context);
        int dp7 = UIUtil.dp(context, 7);
        mRecyclerView.setPadding(dp7, 0, dp7, dp7);
        // Shrinks to leave room for the buttons when the panel is short.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        TextView resetTv = makeButton(R.string.common_reset, R.color.common_panel_grey,
                ContextCompat.getColor(context, R.color.main_text_color_accent));
        TextView confirmTv = makeButton(R.string.common_ok, R.color.main_bg, Color.WHITE);
        // Zero width with weight 1 gives the two buttons equal halves of the row.
        buttons.addView(resetTv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        buttons.addView(confirmTv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp(context, 44)));

        resetTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.reset();
                }
            }
        });
        confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null && mFilterConfirmListener != null) {
                    // Confirming does not close the panel or reset the choices; that is left to
                    // the listener.
                    mFilterConfirmListener.filterConfirm(mAdapter.getCheckedIds());
                }
            }
        });
    }

    /**
     * text and background are resource ids, while textColor is an already resolved color int.
     */
    private TextView makeButton(int text, int background, int textColor) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15);
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundResource(background);
        return button;
    }

    public MultiGridView setAdapter(MultiGridAdapter adapter) {
        mAdapter = adapter;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), MultiGridAdapter.SPAN_COUNT);
        // The span lookup is set before the adapter is attached, so titles span the whole row from
        // the first layout pass.
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        return this;
    }

    public MultiGridView setFilterConfirmListener(FilterConfirmListener listener) {
        mFilterConfirmListener = listener;
        return this;
    }

    public interface FilterConfirmListener {
        /**
         * The checked id of each group, in group order (0 where nothing is checked).
         */
        void filterConfirm(List<Integer> checkedSelection);
    }
}
