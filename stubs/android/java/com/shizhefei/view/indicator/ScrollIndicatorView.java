/* Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator): a horizontally
 * scrolling tab strip with a bar under the selected tab, written from the calls of this app. */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Shows one tab per adapter item in a row that scrolls sideways when the tabs are wider than the
 * view. With split auto on, tabs that fit are stretched to share the width equally. The selected
 * tab is kept in view, is marked selected, and has the scroll bar drawn at it; while the pager is
 * dragged the bar slides between two tabs.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabsLayout;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private boolean splitAuto;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }

        @Override
        public void onInvalidated() {
            buildTabs();
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Stretch the tabs over the whole width when they all fit. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        requestLayout();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        updateTabStates();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        buildTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = tabsLayout.getChildCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(item, count - 1));
        scrollPosition = currentItem;
        scrollOffset = 0f;
        updateTabStates();
        scrollToTab(currentItem, anim);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (onTransitionListener != null && positionOffset > 0f) {
            for (int i = 0; i < tabsLayout.getChildCount(); i++) {
                float percent = i == position ? 1f - positionOffset : (i == position + 1 ? positionOffset : 0f);
                onTransitionListener.onTransition(tabsLayout.getChildAt(i), i, percent);
            }
        } else {
            updateTabStates();
        }
        invalidate();
    }

    private void buildTabs() {
        tabsLayout.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, null, tabsLayout);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = currentItem;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            tabsLayout.addView(tab, lp);
        }
        setCurrentItem(currentItem, false);
        requestLayout();
    }

    private void updateTabStates() {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            View tab = tabsLayout.getChildAt(i);
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, i == currentItem ? 1f : 0f);
            }
        }
    }

    private void scrollToTab(final int position, final boolean anim) {
        final View tab = tabsLayout.getChildAt(position);
        if (tab == null) {
            return;
        }
        Runnable scroll = new Runnable() {
            @Override
            public void run() {
                int x = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                if (anim) {
                    smoothScrollTo(x, 0);
                } else {
                    scrollTo(x, 0);
                }
            }
        };
        if (tab.getWidth() == 0) {
            post(scroll);
        } else {
            scroll.run();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (splitAuto) {
            int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int total = 0;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < tabsLayout.getChildCount(); i++) {
                View tab = tabsLayout.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.weight = 0f;
                tab.measure(unspecified, unspecified);
                total += tab.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            boolean split = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                    && tabsLayout.getChildCount() > 0 && total <= available;
            if (split) {
                for (int i = 0; i < tabsLayout.getChildCount(); i++) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabsLayout.getChildAt(i).getLayoutParams();
                    lp.width = 0;
                    lp.weight = 1f;
                }
            }
            setFillViewport(split);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollToTab(currentItem, false);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || tabsLayout.getChildCount() == 0) {
            return;
        }
        View current = tabsLayout.getChildAt(Math.min(scrollPosition, tabsLayout.getChildCount() - 1));
        View next = tabsLayout.getChildAt(scrollPosition + 1);
        float left = current.getLeft();
        float tabWidth = current.getWidth();
        if (next != null && scrollOffset > 0f) {
            left += (next.getLeft() - current.getLeft()) * scrollOffset;
            tabWidth += (next.getWidth() - current.getWidth()) * scrollOffset;
        }
        int tabHeight = current.getHeight();
        int barWidth = scrollBar.getWidth((int) tabWidth);
        int barHeight = scrollBar.getHeight(tabHeight);
        View bar = scrollBar.getSlideView();
        bar.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        bar.layout(0, 0, barWidth, barHeight);
        float x = tabsLayout.getLeft() + left + (tabWidth - barWidth) / 2f;
        float y = scrollBar.getGravity() == ScrollBar.Gravity.TOP ? getPaddingTop()
                : getHeight() - getPaddingBottom() - barHeight;
        int save = canvas.save();
        canvas.translate(x, y);
        bar.draw(canvas);
        canvas.restoreToCount(save);
    }
}
