/*
 * Binds the comment summary header: a score plus a tag grid that collapses to two lines and
 * expands on tap. bindData fills the grid, then two one-shot global layout listeners run in turn;
 * the first counts tag lines to set the collapsed and expanded heights and the show-more toggle,
 * and the second sizes tags to a third of the real width and re-adds them. The click listener
 * flips isOpen and animates the arrow and the grid height between those heights, so the heights
 * must exist before a tap has any effect.
 */
package com.nj.baijiayun.module_common.apdater.holder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import com.nj.baijiayun.module_common.widget.CommonTagViewLayout;

public class CommentHeaderHolder extends BaseMultTypeViewHolder<CommentHeadWrapBean> {
    /**
     * Both stay 0 until the first layout listener in bindData runs, so a tap before then animates
     * from 0 to 0.
     */
    private int minHeight, maxHeight;//mCommonTagViewLayout收起/展开过程中的高度
    private final int duration = 300; //mCommonTagViewLayout收起/展开的动画时长（固定300毫秒）
    private boolean isOpen = false; //标识mCommonTagViewLayout当前是打开还是关闭状态（默认当前收起状态）
    /**
     * Never reassigned in this class, so the second layout listener always applies the one-third
     * tag width.
     */
    private boolean isNeedAverage = true;
    /**
     * Natural width from the UNSPECIFIED measure in bindData; it is only logged.
     */
    private int mCommonTagViewLayoutWidth = 0;

    public CommentHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.common_layout_comment_head);
        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).setIsCanChecked(false);


        minHeight = 0;
        maxHeight = 0;
        mCommonTagViewLayoutWidth = 0;
        // Toggles the state first, so isOpen already holds the target state when the direction is
        // chosen.
        getView(R.id.view_show_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = !isOpen;
                if (isOpen) {
                    // 启动旋转动画，顺时针旋转180度
                    animRotate180(getView(R.id.img_lesson_down));
                    open();
                } else {
                    // 启动旋转动画，逆时针旋转180度
                    animRotate180_back(getView(R.id.img_lesson_down));
                    close(true);
                }
            }
        });

    }


    /**
     * 开关mCommonTagViewLayout动画
     */
    private void startAnimateDrop(final View view, int begin, int end) {
        ValueAnimator animator = createDropAnimator(view, begin, end);
        animator.setDuration(duration);//收起/展开的动画时长（固定300毫秒）
        animator.setupEndValues();
        animator.start();
    }

    /**
     * 开关mCommonTagViewLayout动画实体
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        // Animates an int height in pixels; each frame writes it into the view's layout params,
        // and setLayoutParams makes the view lay out again at that height.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;//对mCommonTagViewLayout高度赋值
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * "展开"按钮旋转180度动画
     */
    private void animRotate180(View view) {
        // Starts from 0 explicitly; after a back rotation leaves the view at 360, the jump to 0
        // looks identical.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        rotate.setDuration(300);
        rotate.start();
    }

    /**
     * "收起"按钮旋转回原来的位置的动画
     */
    private void animRotate180_back(View view) {
        // Ends at 360 rather than 0 so the arrow keeps turning clockwise, and 360 shows the same
        // as 0.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 180f, 360f);
        rotate.setDuration(300);
        rotate.start();
    }

    //mCommonTagViewLayout的打开/关闭方法
    private void open() {
        startAnimateDrop(getView(R.id.tag_view_layout), minHeight, maxHeight);
    }

    /**
     * Without animation the height is set in one step; bindData uses this when resetting a reused,
     * open holder.
     */
    private void close(boolean showAnim) {
        if (showAnim) {
            startAnimateDrop(getView(R.id.tag_view_layout), maxHeight, minHeight);
        } else {
            changeHeight(minHeight);
        }
    }

    private void changeHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getView(R.id.tag_view_layout).getLayoutParams();
        layoutParams.height = height;//对mCommonTagViewLayout高度赋值
        getView(R.id.tag_view_layout).setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(CommentHeadWrapBean model, int position, BaseRecyclerAdapter adapter) {
        // A later bind clears the previous tags and collapses the layout before binding the new model.
        if (((CommonTagViewLayout) getView(R.id.tag_view_layout)).getChildCount() > 0) {
            ((CommonTagViewLayout) getView(R.id.tag_view_layout)).removeAllViews();
            // Arrow rotation returns to 0 directly, matching the collapsed state without running
            // the rotate animation.
            if (isOpen) {
                isOpen = false;
                close(false);
                getView(R.id.img_lesson_down).setRotation(0f);
            }
        }
        // UNSPECIFIED lets the layout report its natural width before the new tags are added.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        getView(R.id.tag_view_layout).measure(w, h);
        mCommonTagViewLayoutWidth = ((CommonTagViewLayout) getView(R.id.tag_view_layout)).getMeasuredWidth();

        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).addTags(model.getTags());
        Logger.d("CommentHeadWrapBean-->" + mCommonTagViewLayoutWidth);
        Logger.d("changpeng model.getTags() = " + model.getTags().size());

        getView(R.id.tag_view_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so it fires once for this bind rather than on every later
                // layout.
                getView(R.id.tag_view_layout).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int num = ((CommonTagViewLayout) getView(R.id.tag_view_layout)).getLines();

                minHeight = DensityUtil.dp2px(47);
                // Each line is 20dp with 7dp gaps: 2 lines give 47dp, equal to minHeight, and 3
                // lines give 20*3 + 7*2 = 74dp.
                maxHeight = DensityUtil.dp2px((20 * num) + (7 * (num - 1)));

                // The toggle appears only when the tags need more than the two lines that fit in
                // the collapsed height.
                setVisible(R.id.view_show_more, num > 2);
                // Requests another layout pass so the second listener reads the width that pass
                // produces.
                getView(R.id.tag_view_layout).requestLayout();
                getView(R.id.tag_view_layout).getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                getView(R.id.tag_view_layout).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Width in pixels after layout, minus 22dp and split three ways,
                                // e.g. 1080px at density 3 gives (1080 - 66) / 3 = 338px per tag.
                                int w = getView(R.id.tag_view_layout).getWidth();
                                if (isNeedAverage) {
                                    ((CommonTagViewLayout) getView(R.id.tag_view_layout)).setTagWdith((w - DensityUtil.dp2px(22)) / 3);
                                }
                                ((CommonTagViewLayout) getView(R.id.tag_view_layout)).removeAllViews();
                                ((CommonTagViewLayout) getView(R.id.tag_view_layout)).addTags(model.getTags());
                            }
                        });
            }
        });
        setText(R.id.tv_score, model.getScore());
    }


}
