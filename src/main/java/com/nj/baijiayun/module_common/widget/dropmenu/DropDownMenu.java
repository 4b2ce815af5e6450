/*
 * Lays out a vertical menu of three fixed children: a tab row, a 1 px line and a body frame.
 * Children inflated from the layout file are moved into the body as content. Inside the body, the
 * content sits lowest, then a dimming mask, then a container with one panel per tab.
 * setMenuAdapter builds the tabs and panels from a MenuAdapter, pairing tab i with container child
 * i. Tab clicks go to switchMenu, which shows one panel and the mask and records the index; close
 * hides both and resets that index, which isShowing reads.
 */
package com.nj.baijiayun.module_common.widget.dropmenu;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：上面一排标签，点一个标签在内容上方展开它的面板，再点一次或点遮罩收起。
 * The views written inside this tag in a layout are its content (e.g. the result list); they go
 * under the tabs, and the panels drop down over them.
 */
public class DropDownMenu extends LinearLayout {
    /**
     * Row of equal-width tabs, emptied and rebuilt on each setMenuAdapter.
     */
    private LinearLayout mTabLayout;
    private FrameLayout mBodyLayout;
    /**
     * Full-size view drawn over the content while a panel is open; tapping it closes the menu.
     */
    private View mMaskView;
    /**
     * Holds the panels in tab order, so child i is the panel of tab i; switchMenu relies on this
     * pairing.
     */
    private FrameLayout mContainerView;
    /**
     * Same order as the tab views in mTabLayout, used for selection state and title updates.
     */
    private final List<TextView> mTabs = new ArrayList<>();
    private MenuAdapter mMenuAdapter;
    /**
     * Index of the open panel, -1 when closed.
     */
    private int mCurrentPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView();
    }

    private void initView() {
        mTabLayout = new LinearLayout(getContext());
        mTabLayout.setOrientation(HORIZONTAL);
        mTabLayout.setBackgroundColor(Color.WHITE);
        // Height is 44 dp converted to pixels, e.g. 88 px at density 2.
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp(getContext(), 44)));

        View line = new View(getContext());
        line.setBackgroundResource(R.color.common_line_color3);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        mBodyLayout = new FrameLayout(getContext());
        // Fills the rest when the menu is given a height, wraps the open panel otherwise.
        addView(mBodyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

        mMaskView = new View(getContext());
        mMaskView.setBackgroundResource(R.color.common_mask_color);
        mMaskView.setVisibility(GONE);
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The mask is added before the container so the panels draw on top of it.
        mBodyLayout.addView(mMaskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        mContainerView = new FrameLayout(getContext());
        mContainerView.setVisibility(GONE);
        mBodyLayout.addView(mContainerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Moves the children from the layout file under the tabs, below the mask and the panels.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children start at index 3, after the tab row, line and body added in initView.
        // Each is taken from index 3 until only those three remain and inserted at body index 0,
        // 1, … so it keeps its layout order and stays beneath the mask and container.
        int index = 0;
        while (getChildCount() > 3) {
            View child = getChildAt(3);
            removeViewAt(3);
            mBodyLayout.addView(child, index++, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        // Closing first resets the open index and tab selection before the old tabs and panels are
        // removed.
        close();
        mMenuAdapter = adapter;
        mTabLayout.removeAllViews();
        mContainerView.removeAllViews();
        mTabs.clear();
        int count = adapter.getMenuCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setSingleLine(true);
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.common_check_text_color_selector));
            tab.setText(adapter.getMenuTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            // Zero width with weight 1 splits the row equally, so three tabs each take a third.
            mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);

            View panel = adapter.getView(i, mContainerView);
            if (panel == null) {
                // Keeps child i of the container the panel of tab i.
                panel = new View(getContext());
            } else if (panel.getParent() == mContainerView) {
                mContainerView.removeView(panel);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The bottom margin leaves a strip under the panel where the mask shows through;
            // tapping that strip closes the menu.
            params.bottomMargin = adapter.getBottomMargin(i);
            panel.setVisibility(GONE);
            // Clicks on the panel must not reach the mask behind it.
            panel.setClickable(true);
            mContainerView.addView(panel, params);
        }
        // Title updates for positions outside the current tabs are ignored; with three tabs, a
        // change for index 5 does nothing.
        adapter.setOnTitleChangeListener(new MenuAdapter.OnTitleChangeListener() {
            @Override
            public void onTitleChanged(int position, String title) {
                if (position >= 0 && position < mTabs.size()) {
                    mTabs.get(position).setText(title);
                }
            }
        });
    }

    /**
     * Opens the panel of this tab, or closes it when it is the open one.
     */
    public void switchMenu(int position) {
        // Tabs and panels exist only after setMenuAdapter, so until then the call does nothing.
        if (mMenuAdapter == null) {
            return;
        }
        if (position == mCurrentPosition) {
            close();
            return;
        }
        // Shows only the panel whose index matches and hides the rest, so switching tabs never
        // leaves two panels visible.
        for (int i = 0; i < mContainerView.getChildCount(); i++) {
            mContainerView.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == position);
        }
        mContainerView.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
        // With the index stored, a second tap on the same tab hits the check above and closes the
        // menu.
        mCurrentPosition = position;
    }

    /**
     * Calling this while already closed leaves everything as it is.
     */
    public void close() {
        mContainerView.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
        for (TextView tab : mTabs) {
            tab.setSelected(false);
        }
        mCurrentPosition = -1;
    }

    public boolean isShowing() {
        return mCurrentPosition != -1;
    }
}
