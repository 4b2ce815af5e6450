/*
 * Draws a round skip button whose ring shrinks over 3000 ms and then calls the finish action.
 * start builds a linear ValueAnimator from 0 to 1; its updates store progress and invalidate the
 * view, and onDraw turns progress into the arc still left. cancel stops the animator so the finish
 * action does not run. The size defaults to 44 dp unless the parent fixes it.
 */
package com.baijiayun.hdjy.module_main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.baijiayun.hdjy.module_main.call.Action;

/**
 * 启动页右上角的"跳过"倒计时：圆形按钮，外圈随时间走完，走完后回调 onFinishAction。
 * 点击由调用方通过 setOnClickListener 处理。
 */
public class CountdownView extends View {

    /**
     * 倒计时时长
     */
    private static final long DURATION = 3000;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * Pixels per dp, read once. The 2 dp stroke, 12 dp text and 44 dp size are all scaled by it,
     * so at density 3 the button measures 132 px.
     */
    private final float density;

    /**
     * 已走过的比例 0..1
     */
    private float progress;
    private ValueAnimator animator;
    private Action onFinishAction;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(0x99000000);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        setClickable(true);
    }

    public void setOnFinishAction(Action onFinishAction) {
        this.onFinishAction = onFinishAction;
    }

    /**
     * 从头开始倒计时；结束时（未被 cancel）调用 onFinishAction
     */
    public void start() {
        // Cancelling first keeps an earlier animator from firing the finish action after a
        // restart.
        cancel();
        progress = 0;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each start call adds a new listener, so each run has its own flag. ValueAnimator
            // calls onAnimationCancel and then onAnimationEnd on cancel, so this flag is what
            // stops a cancelled run from finishing.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onFinishAction != null) {
                    onFinishAction.onAction();
                }
            }
        });
        animator.start();
    }

    /**
     * 停止倒计时，不再回调 onFinishAction
     */
    public void cancel() {
        if (animator != null) {
            // Clears the field before cancelling, so a call made during the cancel callbacks sees
            // no running animator. A second cancel() does nothing.
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 44 dp is the wanted size. resolveSize keeps an exact parent size as given and shrinks to
        // an at-most limit when that limit is smaller.
        int size = (int) (44 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, bgPaint);
        float half = ringPaint.getStrokeWidth() / 2;
        // The stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the circle. The arc drawn next starts at -90 + 360p and sweeps 360(1 - p) degrees, so at
        // p = 0.25 it runs from 3 o'clock clockwise back to 12 o'clock.
        ringRect.set(cx - radius + half, cy - radius + half, cx + radius - half, cy + radius - half);
        // 剩余部分从 12 点方向顺时针画出
        canvas.drawArc(ringRect, -90 + 360 * progress, 360 * (1 - progress), false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their average centres the text
        // on cy. For example, ascent -11 and descent 3 give a baseline of cy + 4.
        canvas.drawText("跳过", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
