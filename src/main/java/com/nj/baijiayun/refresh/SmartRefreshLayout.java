/*
 * Wraps one content view and moves it by one vertical offset, mSpinner, which reveals the header
 * above the content when positive and the footer below it when negative. A vertical drag at the
 * content's top or bottom becomes a damped offset and a pull or release state; on release the
 * offset animates to the header or footer height and the listener runs, or it animates back to
 * zero. finishRefresh and finishLoadMore let the part show its result, wait its delay, then
 * retract. Every state change goes through setState, which tells both header and footer.
 */
package com.nj.baijiayun.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;

import com.nj.baijiayun.refresh.api.RefreshFooter;
import com.nj.baijiayun.refresh.api.RefreshHeader;
import com.nj.baijiayun.refresh.api.RefreshInternal;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;
import com.nj.baijiayun.refresh.footer.SimpleRefreshFooter;
import com.nj.baijiayun.refresh.header.SimpleRefreshHeader;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新、上拉加载布局
 * 包裹唯一的内容视图（通常是 RecyclerView）：内容在顶部时下拉触发刷新；
 * 内容在底部时上拉，或列表滚动到底部时触发加载更多。
 * 默认启用刷新；加载更多在设置监听器时自动启用，除非已调用 setEnableLoadMore。
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** 手指移动距离与布局移动距离的比例 */
    private static final float DRAG_RATE = 0.5f;
    /** 最大拖动距离是 Header/Footer 高度的倍数 */
    private static final float MAX_DRAG_RATE = 2.5f;
    /**
     * Milliseconds for each offset animation.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * Header and footer are always the built-in simple ones, created in the constructor.
     */
    private final RefreshHeader mRefreshHeader;
    private final RefreshFooter mRefreshFooter;
    private final View mHeaderView;
    private final View mFooterView;
    /** 已监听滚动的内容视图 */
    private View mScrollWatchedView;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** 是否手动调用过 setEnableLoadMore */
    private boolean mManualLoadMore = false;
    /**
     * When true, dragging up shows the footer but never reaches ReleaseToLoad and auto loading
     * stays off; a new refresh resets it.
     */
    private boolean mNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    /** 当前偏移：大于 0 露出 Header，小于 0 露出 Footer */
    private int mSpinner;
    /**
     * Running offset animation, if any; a new animation or the start of a drag cancels it.
     */
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    /**
     * Position of the last ACTION_DOWN; the slop test measures from here.
     */
    private float mTouchX;
    private float mTouchY;
    /**
     * Finger Y that maps to offset 0: the down point moved by the slop in the drag direction, so
     * the content does not jump by the slop when the drag begins.
     */
    private float mDragStartY;
    private boolean mIsBeingDragged;
    /** 拖动方向：1 下拉刷新，-1 上拉加载 */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Minimum move before a gesture counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeader = new SimpleRefreshHeader(context);
        mRefreshFooter = new SimpleRefreshFooter(context);
        mHeaderView = mRefreshHeader.getView();
        mFooterView = mRefreshFooter.getView();
        // Both start hidden and are shown only while the offset points their way.
        mHeaderView.setVisibility(INVISIBLE);
        mFooterView.setVisibility(INVISIBLE);
        // Added here, before any child from a layout file, so the content view found by
        // getContentView comes after them in child order.
        addView(mHeaderView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooterView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    //<editor-fold desc="内容视图与布局">

    /**
     * 内容视图：除 Header、Footer 外的第一个子视图
     */
    private View getContentView() {
        // Returns the first other child; further children are not measured or laid out by this
        // layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            // Only the content decides this layout's size; header and footer are measured
            // afterwards and add nothing to it.
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        // Header and footer get the inner width exactly and any height they ask for, since they
        // sit outside the visible area.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeaderView.measure(childWidthSpec, childHeightSpec);
        mFooterView.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            content.layout(contentLeft, contentTop,
                    contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        // The header sits just above the top padding and the footer just below the bottom padding,
        // both out of sight until translated.
        mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
                left + mHeaderView.getMeasuredWidth(), top);
        mFooterView.layout(left, bottom,
                left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        // Attaching the scroll listener here catches the content once it exists, and reapplying
        // the offset keeps an open header or footer in place after a relayout.
        watchContentScroll(content);
        applySpinner();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Measure and layout cast the content's params to MarginLayoutParams, so only those are
        // accepted; the generate methods convert any others.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills the layout.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops offset updates after detach; a cancelled animation never runs its end
        // action.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        removeCallbacks(mFinishRefreshRunnable);
        removeCallbacks(mFinishLoadMoreRunnable);
        // The posted finish runnables were just removed and would never retract, so finish and
        // pull states snap to offset 0 and idle. Refreshing and Loading are kept, so a later
        // finish call still matches them.
        if (mState == RefreshState.RefreshFinish || mState == RefreshState.LoadFinish
                || mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh
                || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad) {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    //</editor-fold>

    //<editor-fold desc="滚动到底部自动加载">

    private void watchContentScroll(View content) {
        // Attaches once per content view, so a relayout with the same view adds no second
        // listener.
        if (content == null || content == mScrollWatchedView) {
            return;
        }
        mScrollWatchedView = content;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolling (dy > 0) checks, so scrolling back up never starts a
                    // load.
                    if (dy > 0) {
                        checkAutoLoadMore(recyclerView);
                    }
                }
            });
        } else {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // AbsListView 回调的滚动值恒为 0，只能看是否已到底部
                    if (scrollY > oldScrollY || v instanceof AbsListView) {
                        checkAutoLoadMore(v);
                    }
                }
            });
        }
    }

    private void checkAutoLoadMore(View content) {
        // Starts loading only when idle, not dragging, not out of data and with a listener, and
        // only when the content can scroll up but not down, i.e. it has reached its end; content
        // too short to scroll fails the first test and never auto-loads.
        if (mEnableLoadMore && !mNoMoreData && mState == RefreshState.None && !mIsBeingDragged
                && mLoadMoreListener != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    //</editor-fold>

    //<editor-fold desc="触摸拖动">

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a content view there is nothing to drag, so all touches pass through.
        if (!isEnabled() || getContentView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                // A new gesture clears any drag left from the previous one.
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    tryStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Once a drag starts this layout takes the gesture, and the content receives a cancel.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getContentView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                // Claims the down only if some pull is enabled, so moves keep arriving when no
                // child consumed the touch.
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    tryStartDrag(ev);
                }
                if (mIsBeingDragged) {
                    onDrag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                }
                return true;
            default:
                return mIsBeingDragged;
        }
    }

    /**
     * 竖直移动超过 touchSlop 时，判断能否开始下拉或上拉
     */
    private void tryStartDrag(MotionEvent ev) {
        // Only the idle state starts a drag; while refreshing, loading, finishing or springing
        // back, moves are ignored.
        if (mState != RefreshState.None) {
            return;
        }
        float dy = ev.getY() - mTouchY;
        float dx = ev.getX() - mTouchX;
        // Moves within the slop, or more horizontal than vertical, are left to the content; e.g.
        // dy 30 and dx 40 start no drag.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        View content = getContentView();
        // A down drag needs refresh on and the content at its top; an up drag needs load more on
        // and the content at its bottom.
        if (dy > 0 && mEnableRefresh && !content.canScrollVertically(-1)) {
            mDragDirection = 1;
            mDragStartY = mTouchY + mTouchSlop;
            mIsBeingDragged = true;
        } else if (dy < 0 && mEnableLoadMore && !content.canScrollVertically(1)) {
            mDragDirection = -1;
            mDragStartY = mTouchY - mTouchSlop;
            mIsBeingDragged = true;
        }
        if (mIsBeingDragged) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            if (getParent() != null) {
                // Keeps ancestors, such as an outer scroll container, from taking the gesture
                // mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void onDrag(float y) {
        // The layout moves half as far as the finger: 100 px past the start point gives offset 50.
        int offset = (int) ((y - mDragStartY) * DRAG_RATE);
        if (mDragDirection > 0) {
            int headerHeight = mHeaderView.getMeasuredHeight();
            // Clamped to 0 up to 2.5 header heights; e.g. an 80 px header allows up to 200, and
            // reaching 80 switches to ReleaseToRefresh.
            int spinner = Math.min(Math.max(0, offset), (int) (headerHeight * MAX_DRAG_RATE));
            moveSpinner(spinner);
            setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            int footerHeight = mFooterView.getMeasuredHeight();
            int spinner = Math.max(Math.min(0, offset), -(int) (footerHeight * MAX_DRAG_RATE));
            moveSpinner(spinner);
            // With no more data the footer can be pulled but stays in PullUpToLoad, so a release
            // only springs back.
            setState(-spinner >= footerHeight && !mNoMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            // Below the threshold the offset animates to 0 and only then goes idle through
            // mResetRunnable; the pull state holds until that and blocks new drags.
            animateSpinner(0, mResetRunnable);
        }
    }

    //</editor-fold>

    //<editor-fold desc="状态与偏移">

    private void startRefresh() {
        // A refresh reloads from the start, so the no-more-data flag is cleared first.
        setNoMoreData(false);
        setState(RefreshState.Refreshing);
        // Holds the header fully open while the listener works; there is no end action, since
        // finishRefresh retracts it.
        animateSpinner(mHeaderView.getMeasuredHeight(), null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        // From auto loading the offset starts at 0, so the footer animates open here.
        setState(RefreshState.Loading);
        animateSpinner(-mFooterView.getMeasuredHeight(), null);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        // Repeated states are dropped, so header and footer hear each change once although onDrag
        // calls this on every move.
        if (mState == state) {
            return;
        }
        RefreshState oldState = mState;
        mState = state;
        // Both parts receive every transition, refresh and load alike.
        mRefreshHeader.onStateChanged(this, oldState, state);
        mRefreshFooter.onStateChanged(this, oldState, state);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void applySpinner() {
        View content = getContentView();
        if (content != null) {
            // A translation only, so the content's own scroll position stays unchanged.
            content.setTranslationY(mSpinner);
        }
        // The header is laid out above the top, so a positive translation brings it down with the
        // content; the footer mirrors this below.
        mHeaderView.setTranslationY(mSpinner > 0 ? mSpinner : 0);
        mHeaderView.setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
        mFooterView.setTranslationY(mSpinner < 0 ? mSpinner : 0);
        mFooterView.setVisibility(mSpinner < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateSpinner(int target, final Runnable endAction) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // When already at the target the end action runs at once, so callers still reach their
        // final state.
        if (mSpinner == target) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        // Animates from the current offset, so an interrupted move continues smoothly.
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if no newer animation has replaced it.
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                // cancel() also ends the animation, so the flag keeps a cancelled one from running
                // its end action.
                if (!canceled && endAction != null) {
                    endAction.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    /** 收回后回到空闲状态 */
    private final Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            setState(RefreshState.None);
        }
    };

    private final Runnable mFinishRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only if still finishing; a state change in the meantime makes it a no-op.
            if (mState == RefreshState.RefreshFinish) {
                animateSpinner(0, mResetRunnable);
            }
        }
    };

    private final Runnable mFinishLoadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing if the state moved on since this was posted.
            if (mState != RefreshState.LoadFinish) {
                return;
            }
            View content = getContentView();
            // If the content can now scroll down, rows were added below; otherwise nothing arrived
            // and the footer animates away.
            if (content != null && mSpinner < 0 && content.canScrollVertically(1)) {
                // 新数据已加入：把内容向上滚过 Footer 的高度，同时收回，画面不跳动
                scrollContentBy(content, -mSpinner);
                // The offset is dropped in the same frame as the scroll, e.g. a footer 60 px open
                // gives a scroll by 60 and offset 0.
                moveSpinner(0);
                setState(RefreshState.None);
            } else {
                animateSpinner(0, mResetRunnable);
            }
        }
    };

    private void scrollContentBy(View content, int dy) {
        // Lists scroll their rows with scrollListBy; other views use scrollBy.
        if (content instanceof AbsListView) {
            ((AbsListView) content).scrollListBy(dy);
        } else {
            content.scrollBy(0, dy);
        }
    }

    //</editor-fold>

    //<editor-fold desc="RefreshLayout">

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        // Marks the choice as explicit, so a later setOnLoadMoreListener does not override it.
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            // Without an explicit choice, setting a listener enables load more and clearing it
            // disables it.
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        // One object serves both callbacks and also turns on load more unless it was set
        // explicitly.
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finish(RefreshState.Refreshing, mRefreshHeader, success, RefreshState.RefreshFinish, mFinishRefreshRunnable);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finish(RefreshState.Loading, mRefreshFooter, success, RefreshState.LoadFinish, mFinishLoadMoreRunnable);
    }

    /**
     * 正处于 running 状态时：让头/尾显示结果，进入 finished 状态，停留它给出的毫秒数后执行 after
     */
    private SmartRefreshLayout finish(RefreshState running, RefreshInternal part, boolean success,
                                      RefreshState finished, Runnable after) {
        // Ignored unless the matching work is running, so a late or repeated finish call does
        // nothing.
        if (mState == running) {
            // The part returns how long to show its result; a negative delay becomes 0.
            int delay = part.onFinish(this, success);
            setState(finished);
            // An earlier posted retract is dropped, so only one runs.
            removeCallbacks(after);
            postDelayed(after, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        // If no load is running the finish step is skipped, but the flag is still set.
        finishLoadMore(true);
        setNoMoreData(true);
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        // The footer is told of every change to the flag.
        mNoMoreData = noMoreData;
        mRefreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    //</editor-fold>
}
