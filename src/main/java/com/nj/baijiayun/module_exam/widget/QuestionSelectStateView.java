/*
 * Draws an option label as centered 15-size text on a rounded GradientDrawable whose fill, border
 * and text color follow an integer state from 1 to 5. setState builds or reuses the background and
 * records the state that getState returns. setRadius later changes only the corners of that same
 * background. Every constructor runs init, which calls setState(1), so a new view always has a
 * GradientDrawable background.
 */
package com.nj.baijiayun.module_exam.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.helper.DensityUtil;

public class QuestionSelectStateView extends AppCompatTextView {

    /**
     * Holds the last value passed to setState, including values outside 1 to 5, which fall to the
     * default branch.
     */
    private int state;

    public QuestionSelectStateView(Context context) {
        super(context);
        init();
    }

    public QuestionSelectStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionSelectStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextSize(15);
        setGravity(Gravity.CENTER);
        setState(1);
    }

    /**
     * 获取考试状态/答案状态
     */
    public int getState() {
        return this.state;
    }

    /**
     * 设置考试状态/答案状态
     */
    public void setState(int state) {
        // Reuses the current background so that repeated calls adjust one drawable; a new drawable
        // is made only when no background is set yet.
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();

        if (gradientDrawable == null) {
            gradientDrawable = new GradientDrawable();
        }

        int width = getWidth();
        // Before layout the width is 0, so 25dp converted to pixels is used instead; half of the
        // width is then passed through dp2px again to get the corner radius.
        if (width == 0) {
            width = (int) DensityUtil.dp2px(25);
        }
        int cornerRadius = (int) DensityUtil.dp2px(width >> 1);
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});

        // The state is recorded before the colors are chosen, so getState returns it even for
        // values that only get the default look.
        this.state = state;
        int colorId = android.R.color.white;
        // 考试状态
        gradientDrawable.setStroke(0, Color.WHITE);
        switch (state) {
            case 1:
                //设置边框
                gradientDrawable.setStroke((int) DensityUtil.dp2px(1), ContextCompat.getColor(getContext(), R.color.exam_option_init_stroke));
                break;
            case 2:
                colorId = R.color.exam_option_checked_init;
                break;
            case 3:
                colorId = R.color.exam_option_checked_right;
                break;
            case 4:
                colorId = R.color.exam_option_checked_error;
                break;
            case 5:
                colorId = R.color.exam_option_checked_unknown;
                break;
            // An unknown state keeps the white fill with no border, but it still gets the checked
            // text color below.
            default:
                break;
        }
        gradientDrawable.setColor(ContextCompat.getColor(getContext(), colorId));
        setBackgroundDrawable(gradientDrawable);

        if (state == 1) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.exam_option_uncheck_text));
        } else {
            setTextColor(ContextCompat.getColor(getContext(), R.color.exam_option_checked_text));
        }
    }

    /**
     * 设置圆角,默认5dp
     */
    public void setRadiusDefault() {
        setRadius(5);
    }

    /**
     * 设置自定义边角
     *
     * @param radius 圆角大小（dp）
     */
    public void setRadius(int radius) {
        // Depends on the background installed by init's setState; these radii replace the ones
        // setState applied, but a later setState call recomputes them from the width.
        int newRadius = DensityUtil.dip2px(radius);
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        gradientDrawable.setCornerRadii(new float[]{newRadius, newRadius, newRadius, newRadius, newRadius, newRadius, newRadius, newRadius});
        setBackground(gradientDrawable);

    }
}
