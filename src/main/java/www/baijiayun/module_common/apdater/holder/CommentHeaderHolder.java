/*
 * Shows the comment header: a score and a tag area that can be collapsed or expanded. bindData
 * fills the tags, then uses two one-shot global layout listeners. The first listener reads the
 * line count to set the collapsed and expanded heights and to show the toggle. The second splits
 * the width into three tag columns and adds the tags again. Clicking the toggle flips isOpen,
 * rotates the arrow and animates the tag area's height between minHeight and maxHeight. Because
 * holders are recycled, bindData first snaps an open holder back to closed.
 */
package www.baijiayun.module_common.apdater.holder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.nj.baijiayun.logger.log.Logger;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import www.baijiayun.module_common.widget.CommonTagViewLayout;

public class CommentHeaderHolder extends BaseMultTypeViewHolder<CommentHeadWrapBean> {
    /**
     * Expanded state. It is flipped on each click and reset to false in bindData for the next
     * item.
     */
    private boolean isOpen = false;
    private final int duration=300;
    private int maxHeight=0;//根据当前view对应的数据量动态配置
    /**
     * Stays 0 until the first layout pass sets it to 47dp. A click before then animates between
     * zero heights.
     */
    private int minHeight=0;

    private int mCommonTagViewLayoutWidth = 0;
    /**
     * When true, the second layout pass gives each tag a third of the available width.
     */
    private boolean isNeedAverage=true;

    public CommentHeaderHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.common_layout_comment_head);
        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).setIsCanChecked(false);
        getView(R.id.view_show_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before branching, so true means this click is opening.
                isOpen=!isOpen;
                if (isOpen){
                    animRotate180(getView(R.id.img_lesson_down));
                    open();
                }else{
                    animRotate180_back(getView(R.id.img_lesson_down));
                    close(true);
                }
            }
        });

    }

    private void startAnimateDrop(final View view, int startHeight, int endHeight) {
        ValueAnimator valueAnimator=createDropAnimator(view,startHeight,endHeight);
        valueAnimator.setDuration(duration);///动画时间
        valueAnimator.setupEndValues();
        valueAnimator.start();
    }
    private ValueAnimator createDropAnimator(final View  view, int start, int end) {
        // Each frame writes the current int into the view's layout params, and reapplying them
        // makes the view lay out at that height. Opening a 4-line area runs from dp2px(47) to
        // dp2px(101).
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                int value = (int) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height =  value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    //收起标签区域，isanim 为 false 时直接设为最小高度
    private void close(boolean isanim) {
        if (isanim)
            startAnimateDrop(getView(R.id.tag_view_layout),maxHeight,minHeight);
        else{
             // Used when rebinding, so a recycled holder collapses instantly instead of animating.
             changeHeight(minHeight);
        }
    }

    //展开标签区域
    private void open() {
        startAnimateDrop(getView(R.id.tag_view_layout),minHeight,maxHeight);

    }

    private void changeHeight(int  height){
       final CommonTagViewLayout tagViewlayout=(CommonTagViewLayout) getView(R.id.tag_view_layout);
        ViewGroup.LayoutParams layoutParams = tagViewlayout.getLayoutParams();
        layoutParams.height = height;
        tagViewlayout.setLayoutParams(layoutParams);
    }

    private void animRotate180(final View imgView) {
        // Closing rotates from 180 to 360, which looks the same as 0, so the next open, starting
        // from 0, shows no jump.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgView, "rotation", 0f, 180f);
        animator.setDuration(300);
        animator.start();

    }
    private void animRotate180_back(final View imgView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgView, "rotation", 180f, 360f);
        animator.setDuration(300);
        animator.start();

    }

    @Override
    public void bindData(final CommentHeadWrapBean bean, int position, BaseRecyclerAdapter adapter) {
        // A recycled holder may still be expanded from its previous item. It is collapsed with no
        // animation and the arrow rotation is reset to 0.
        if (isOpen) {
            isOpen = false;
            getView(R.id.img_lesson_down).setRotation(0f);
            close(false);
        }
        // Measures the tag layout with no size limits. The resulting width is only what the log
        // line below prints.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        getView(R.id.tag_view_layout).measure(w, h);
        mCommonTagViewLayoutWidth = ((CommonTagViewLayout) getView(R.id.tag_view_layout)).getMeasuredWidth();

        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).removeAllViews();
        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).addTags(bean.getTags());
        Logger.e("CommentHeadWrapBean-->"+mCommonTagViewLayoutWidth);
        // The listener removes itself on its first call, so it runs once per bind, after the new
        // tags have been laid out.
        getView(R.id.tag_view_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  //获取标签行数
            @Override
            public void onGlobalLayout() {
               getView(R.id.tag_view_layout).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lines = ((CommonTagViewLayout) getView(R.id.tag_view_layout)).getLines();
                // 47dp equals two rows under the formula below (2*20 + 1*7), so the collapsed area
                // shows two lines of tags.
                minHeight = DensityUtil.dp2px(47);
                // Each line is 20dp, with 7dp between lines. For example, 4 lines give 80 + 21 =
                // 101dp. The toggle appears only with more than two lines, since two lines already
                // fit in minHeight.
                maxHeight =  DensityUtil.dp2px(lines * 20 + (lines - 1) * 7);
                setVisible(R.id.view_show_more,lines>2);
                getView(R.id.tag_view_layout).requestLayout();
                // A second one-shot listener waits for the layout requested above, so getWidth
                // returns the laid-out width.
                getView(R.id.tag_view_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  //按宽度均分标签后重新添加
                    @Override
                    public void onGlobalLayout() {
                        getView(R.id.tag_view_layout).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int measuredWidth = getView(R.id.tag_view_layout).getWidth();
                        // Width minus 22dp, divided by three. If dp2px(22) is 66, a 1080px-wide
                        // area gives tags of 338px.
                        if(isNeedAverage){
                            ((CommonTagViewLayout) getView(R.id.tag_view_layout)).setTagWdith((measuredWidth-DensityUtil.dp2px(22))/3);
                        }
                        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).removeAllViews();
                        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).addTags(bean.getTags());
                    }
                });
            }
        });

        // The score is set right away, without waiting for either layout pass.
        setText(R.id.tv_score,bean.getScore());
    }

}
