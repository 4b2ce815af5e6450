/*
 * Shows the marker icon for an exam option, chosen by two flags: whether the option is selected
 * and whether the question allows multiple answers. The constructors only set the starting icon,
 * and callers change it later through setStatus.
 */
package com.nj.baijiayun.module_exam.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.nj.baijiayun.module_exam.R;

public class QuestionSelectImageView extends AppCompatImageView {


    public QuestionSelectImageView(Context context) {
        super(context);
        init();
    }

    public QuestionSelectImageView(Context context, AttributeSet attrs) {
        // Passes a defStyleAttr of 0, so init runs only once, inside the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    public QuestionSelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Starts unselected and single choice. Every constructor reaches this, so an icon is always set.
     */
    private void init() {
        setStatus(false, false);
    }

    /**
     * Replaces the image on every call; for example, isSelect false with isMultiple true shows the
     * unselected multiple-choice drawable.
     */
    public void setStatus(boolean isSelect, boolean isMultiple) {
        if (isSelect) {
            setImageResource(isMultiple ? R.drawable.exam_ic_option_selected_multiple : R.drawable.exam_ic_option_selected);
        } else {
            setImageResource(isMultiple ? R.drawable.exam_ic_option_un_select_multiple : R.drawable.exam_ic_option_un_select);
        }
    }


}
