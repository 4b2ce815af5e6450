/*
 * Builds a filter popup from a fixed layout holding two lists, two title labels and reset and
 * confirm buttons, and exposes those views through getters and text setters so the caller fills
 * the lists and wires the buttons. The constructor dims the owning activity window to 0.3 alpha,
 * and the dismiss listener restores it to fully opaque. The popup is focusable and
 * outside-touchable, while an interceptor consumes outside-touch events.
 */
package com.nj.baijiayun.module_common.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.utils.Utils;

/**
 * 筛选popuwindow||条件选择的弹窗
 */
public class FilterPopupWindow extends PopupWindow {

    private View mContentView;
    private LayoutInflater mInflater;
    Context mContext;
    private RecyclerView mSubRecyclerView;
    private RecyclerView mTypeRecyclerView;
    private Button mResetButton;
    private Button mConfirmButton;
    private TextView mGradeName;
    private TextView mSubjectName;


    public FilterPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        // Inflating with a null parent drops the root layout's own layout params, so the size
        // comes only from the setWidth and setHeight calls below.
        mContentView = LayoutInflater.from(mContext).inflate(
                R.layout.common_filter_popupwindow_layout, null);
        setContentView(mContentView);
        initView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimationPreview);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes ACTION_OUTSIDE here, so the popup's own touch handling
                // never receives it; every other action returns false and is handled normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }

        });
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // The attributes are read, edited and written back because changing the returned
                // LayoutParams alone does not update the window; 1f undoes the 0.3f set in the
                // constructor.
                android.view.WindowManager.LayoutParams attributes = Utils.getActivity(mContentView).getWindow().getAttributes();
                attributes.alpha = 1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(attributes);
            }
        });
        // The dim is applied at construction rather than when the popup is shown, so the window
        // stays at 0.3 alpha from here until dismiss runs the listener above.
        android.view.WindowManager.LayoutParams attributes = Utils.getActivity(mContentView).getWindow().getAttributes();
        attributes.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(attributes);

    }

    private void initView(View contentView) {
        mSubRecyclerView = (RecyclerView) contentView.findViewById(R.id.subjectrecyclerView);
        mTypeRecyclerView = (RecyclerView) contentView.findViewById(R.id.typerecyclerView);
        mResetButton = contentView.findViewById(R.id.resetting_button);
        mConfirmButton = contentView.findViewById(R.id.confirm_button);
        mGradeName = contentView.findViewById(R.id.grade_name);
        mSubjectName = contentView.findViewById(R.id.subject_name);
        // Turning off nested scrolling keeps these lists from dispatching nested scroll events to
        // an enclosing scrolling parent.
        mSubRecyclerView.setNestedScrollingEnabled(false);
        mTypeRecyclerView.setNestedScrollingEnabled(false);
    }

    public void setGradeTitle(String gradeTitle) {
        mGradeName.setText(gradeTitle);
    }

    public void setSubjectTitle(String subjectTitle) {
        mSubjectName.setText(subjectTitle);
    }

    public void setConfirmText(String confirmText) {
        mConfirmButton.setText(confirmText);

    }

    public RecyclerView getSubRecyclerView() {
        return mSubRecyclerView != null ? mSubRecyclerView : null;
    }

    public RecyclerView getTypeRecyclerView() {
        return mTypeRecyclerView != null ? mTypeRecyclerView : null;
    }

    public Button getResettingButton() {
        return mResetButton;
    }

    public Button getConfrimButton() {
        return mConfirmButton;
    }
}
