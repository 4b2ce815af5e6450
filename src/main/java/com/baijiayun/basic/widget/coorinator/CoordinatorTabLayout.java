/*
 * Inflates a fixed layout into itself, holding an app bar with a top container, a back button and
 * a tab strip, and keeps references to them. After XML inflation, onFinishInflate gives each other
 * child that has no behavior the scrolling-view behavior, so it lays out under the app bar and
 * scrolls with it. The setters return this so calls can be chained. setupWithViewPager hands the
 * pager to the tab strip, and selectTab selects a tab by index.
 */
package com.baijiayun.basic.widget.coorinator;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baijiayun.basic.R;

/**
 * 可折叠头部 + 标签栏：顶部区域（{@link #setTopLayout(View)}）随内容上滑折叠，标签栏吸顶，
 * 标签与 {@link #setupWithViewPager(ViewPager)} 绑定的 ViewPager 联动。
 * XML 里写在本控件中的其他子 View（如 ViewPager）放在头部下方并随之滚动。
 */
public class CoordinatorTabLayout extends CoordinatorLayout {

    private final AppBarLayout mAppBarLayout;
    private final FrameLayout mTopContainer;
    private final ImageView mBackView;
    private final TabLayout mTabLayout;

    public CoordinatorTabLayout(Context context) {
        this(context, null);
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become part of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.basic_coordinator_tab_layout, this, true);
        mAppBarLayout = findViewById(R.id.basic_ctl_app_bar);
        mTopContainer = findViewById(R.id.basic_ctl_top_container);
        mBackView = findViewById(R.id.basic_ctl_back);
        mTabLayout = findViewById(R.id.basic_ctl_tab_layout);
        // The back click finds the hosting Activity by unwrapping contexts and does nothing if
        // none is found.
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 内容 View 没有指定 behavior 时，放到头部下方并随头部滚动
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The app bar is the view the scrolling behavior lays content against, so it must not
            // get that behavior itself.
            if (child == mAppBarLayout) {
                continue;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A behavior already set in XML or code is kept, and children whose params are not
            // CoordinatorLayout params are left alone.
            if (params instanceof LayoutParams && ((LayoutParams) params).getBehavior() == null) {
                ((LayoutParams) params).setBehavior(new AppBarLayout.ScrollingViewBehavior());
            }
        }
    }

    /** 设置可折叠的顶部内容 */
    public CoordinatorTabLayout setTopLayout(View topLayout) {
        // Replaces any earlier top content; the new view fills the width and wraps its height.
        mTopContainer.removeAllViews();
        mTopContainer.addView(topLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** 是否在顶部区域上方（单独一行，靠左）显示返回按钮（点击相当于按返回键） */
    public CoordinatorTabLayout setBackEnable(boolean enable) {
        mBackView.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    public CoordinatorTabLayout setupWithViewPager(ViewPager viewPager) {
        mTabLayout.setupWithViewPager(viewPager);
        return this;
    }

    public void selectTab(int position) {
        // An index outside the tab range yields null and the call does nothing.
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Walks down the ContextWrapper chain. It returns null when it reaches a base context that is
     * neither a wrapper nor an Activity, as with an application context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
