/*
 * Builds a horizontal row of equal-width tabs, each an icon over a single-line title with an
 * optional badge, and keeps one selected index in step with an optional ViewPager. Setters store
 * titles, icon arrays and colors, and generate() turns them into Tab views. Icon and color
 * setters, selection changes and generate() all funnel into updateTabs(), which recomputes each
 * tab's icon, title visibility and color from the shared selected index. A click goes through
 * onTabClick: the listener may veto it, then either the pager is moved or the tab is selected
 * directly. generate() must run before setContainer(), since selection ignores indexes outside the
 * built tabs.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.R;
import com.baijiayun.basic.widget.jptabbar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部标签栏：每个标签是图标 + 标题，可显示角标，与 ViewPager 联动。
 * 先设置标题、图标、颜色，再调用 {@link #generate()} 生成标签，然后 {@link #setContainer(ViewPager)}。
 */
public class JPTabBar extends LinearLayout {

    private String[] mTitles = new String[0];
    /**
     * Per-tab drawable ids indexed by position; any of these arrays may be null or shorter than
     * the tab count, and updateTabs() checks bounds before each read.
     */
    private int[] mNormalIcons;
    private int[] mSelectedIcons;
    private int[] mSelectedTextIcons;
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor;
    private final List<Tab> mTabs = new ArrayList<>();
    /**
     * -1 means no tab is selected; generate() resets it to 0 whenever at least one tab is built.
     */
    private int mSelectedIndex = -1;
    private ViewPager mViewPager;
    private OnTabSelectListener mTabSelectListener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The default selected color comes from the theme color resource; the white background is
        // applied only when the XML gave none.
        mSelectedColor = ContextCompat.getColor(context, R.color.basic_theme_color);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    private int dp(float dp) {
        // Converts dp to pixels for the current display and truncates the fraction, e.g. 3dp at
        // density 2.75 is 8.25 and becomes 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** @param colorRes 未选中时标题颜色（颜色资源） */
    public JPTabBar setNormalColor(@ColorRes int colorRes) {
        mNormalColor = ContextCompat.getColor(getContext(), colorRes);
        // Recolors tabs that are already built; before generate() there are none, so the value is
        // only stored.
        updateTabs();
        return this;
    }

    /** @param colorRes 选中时标题颜色（颜色资源） */
    public JPTabBar setSelectedColor(@ColorRes int colorRes) {
        mSelectedColor = ContextCompat.getColor(getContext(), colorRes);
        updateTabs();
        return this;
    }

    public JPTabBar setNormalIcons(@DrawableRes int... icons) {
        mNormalIcons = icons;
        updateTabs();
        return this;
    }

    public JPTabBar setSelectedIcons(@DrawableRes int... icons) {
        mSelectedIcons = icons;
        updateTabs();
        return this;
    }

    /**
     * 选中时显示的带文字的图标：有这种图标的标签选中时只显示图标，不显示标题。
     */
    public JPTabBar setSelectedTextIcons(@DrawableRes int... icons) {
        mSelectedTextIcons = icons;
        updateTabs();
        return this;
    }

    public JPTabBar setTitles(String... titles) {
        // Titles are stored only and reach the tabs on the next generate(); null becomes an empty
        // array so later length checks never see null.
        mTitles = titles != null ? titles : new String[0];
        return this;
    }

    public void setTitle(int position, String title) {
        // The stored title and the live TextView are updated separately, so a title set before
        // generate() is used when tabs are built and one set afterwards shows at once;
        // out-of-range positions are ignored.
        if (position >= 0 && position < mTitles.length) {
            mTitles[position] = title;
        }
        if (position >= 0 && position < mTabs.size()) {
            mTabs.get(position).title.setText(title);
        }
    }

    /**
     * 按标题（或图标）个数生成标签。
     */
    public void generate() {
        // Rebuilding discards all previous tab views, including any badges that were showing.
        removeAllViews();
        mTabs.clear();
        // The tab count is the larger of the title and normal-icon counts, e.g. 4 titles and 5
        // icons give 5 tabs, and the fifth has no title, so its title view is hidden.
        int count = Math.max(mTitles.length, mNormalIcons != null ? mNormalIcons.length : 0);
        for (int i = 0; i < count; i++) {
            // A final copy of the loop index, so each click listener reports its own tab.
            final int index = i;
            Tab tab = new Tab(getContext(), i < mTitles.length ? mTitles[i] : null);
            tab.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the bar's width.
            addView(tab.root, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
        mSelectedIndex = count > 0 ? 0 : -1;
        updateTabs();
    }

    /**
     * 与 ViewPager 联动：选中当前页，翻页时跟着切换标签。
     */
    public void setContainer(ViewPager viewPager) {
        mViewPager = viewPager;
        // Every page change, whether swiped or triggered by a tab click, selects the matching tab
        // and notifies the listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectTab(position);
                if (mTabSelectListener != null) {
                    mTabSelectListener.onTabSelect(position);
                }
            }
        });
        // Syncs the bar to the pager's current page without calling the listener; this is ignored
        // if tabs have not been generated yet.
        setSelectTab(viewPager.getCurrentItem());
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabSelectListener = listener;
    }

    private void onTabClick(int index) {
        // When onInterruptSelect returns true the click is dropped, and both the pager and the
        // selection stay unchanged.
        if (mTabSelectListener != null && mTabSelectListener.onInterruptSelect(index)) {
            return;
        }
        if (mViewPager != null) {
            // With a pager, the selection and the listener call happen in the page-change callback
            // registered in setContainer(), not here.
            mViewPager.setCurrentItem(index, false);
        } else if (index != mSelectedIndex) {
            setSelectTab(index);
            if (mTabSelectListener != null) {
                mTabSelectListener.onTabSelect(index);
            }
        }
    }

    private void setSelectTab(int index) {
        // Out-of-range indexes are ignored, including any index passed before generate() has built
        // tabs.
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        mSelectedIndex = index;
        updateTabs();
    }

    /**
     * 显示角标，text 为空时显示一个小红点。
     */
    public void showBadge(int position, String text) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        TextView badge = mTabs.get(position).badge;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) badge.getLayoutParams();
        // Empty or null text turns the badge into an 8dp dot. Otherwise it becomes a 16dp-high
        // pill that widens with the text, with 4dp side padding and the 16dp minimum width set in
        // Tab.
        if (TextUtils.isEmpty(text)) {
            badge.setText(null);
            params.width = dp(8);
            params.height = dp(8);
            badge.setPadding(0, 0, 0, 0);
        } else {
            badge.setText(text);
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = dp(16);
            badge.setPadding(dp(4), 0, dp(4), 0);
        }
        // The layout params are edited in place and then set back, so the new size takes effect.
        badge.setLayoutParams(params);
        badge.setVisibility(VISIBLE);
    }

    public void hideBadge(int position) {
        if (position >= 0 && position < mTabs.size()) {
            mTabs.get(position).badge.setVisibility(GONE);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            boolean selected = i == mSelectedIndex;
            int icon = 0;
            boolean textIcon = false;
            // Each tab's icon is chosen in order. A non-zero selected text icon wins and hides the
            // title. Otherwise the selected icon is used, even when its entry is 0, which hides
            // the icon. Otherwise the normal icon is used. E.g. with index 2 selected and text
            // icons {0, 0, R}, tab 2 shows R with no title, while tabs 0 and 1 use their normal
            // icons.
            if (selected && mSelectedTextIcons != null && i < mSelectedTextIcons.length && mSelectedTextIcons[i] != 0) {
                icon = mSelectedTextIcons[i];
                textIcon = true;
            } else if (selected && mSelectedIcons != null && i < mSelectedIcons.length) {
                icon = mSelectedIcons[i];
            } else if (mNormalIcons != null && i < mNormalIcons.length) {
                icon = mNormalIcons[i];
            }
            if (icon != 0) {
                tab.icon.setImageResource(icon);
                tab.icon.setVisibility(VISIBLE);
            } else {
                tab.icon.setVisibility(GONE);
            }
            // The title is also hidden when its text is empty, so an icon-only tab shows just the
            // centered icon.
            tab.title.setVisibility(textIcon || TextUtils.isEmpty(tab.title.getText()) ? GONE : VISIBLE);
            tab.title.setTextColor(selected ? mSelectedColor : mNormalColor);
            // setSelected lets state-list drawables on the tab root react to the selection.
            tab.root.setSelected(selected);
        }
    }

    /** 一个标签：图标、标题、角标 */
    private class Tab {
        final FrameLayout root;
        final ImageView icon;
        final TextView title;
        final TextView badge;

        Tab(Context context, String text) {
            // A FrameLayout root lets the badge overlap the centered icon-and-title column.
            root = new FrameLayout(context);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setText(text);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(2);
            content.addView(title, titleParams);
            root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            GradientDrawable badgeBg = new GradientDrawable();
            badgeBg.setColor(ContextCompat.getColor(context, R.color.basic_badge_color));
            // An 8dp radius fully rounds the ends of the 16dp-high badge and turns the 8dp dot
            // into a circle.
            badgeBg.setCornerRadius(dp(8));
            badge.setBackground(badgeBg);
            badge.setVisibility(GONE);
            // The badge is centered horizontally at the top, then shifted 20dp right and 3dp down,
            // so it sits over the right side of the 24dp icon.
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.topMargin = dp(3);
            badgeParams.leftMargin = dp(20);
            root.addView(badge, badgeParams);
        }
    }
}
