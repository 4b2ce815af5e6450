/*
 * A popup holding a subject list, a type list and reset and confirm buttons, inflated from one
 * layout. The caller reaches these views through the getters to fill the lists and attach click
 * handlers. The window is wrap-content wide and full height. It is focusable and takes outside
 * touches. Building it dims the owning activity's window to alpha 0.3 straight away, and the
 * dismiss listener sets alpha back to 1. The dim therefore lasts from construction until
 * dismissal, not from show. Both steps find the activity from the content view through
 * Utils.getActivity.
 */
package com.baijiayun.hdjy.module_main.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.utils.Utils;

public class FilterPopupWindow extends PopupWindow {
    private View mContentView;
    private RecyclerView mSubRecyclerView;
    private RecyclerView mTypeRecyclerView;
    private Button mResetButton;
    private Button mConfirmButton;
    private LayoutInflater mInflater;
    Context mContext;

    public FilterPopupWindow(Context context) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.main_filter_popupwindow_layout, null);
        setContentView(mContentView);
        initView(mContentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimationPreview);
        // A background drawable is set together with setOutsideTouchable(true), which PopupWindow
        // needs before it reacts to touches outside its bounds.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true consumes ACTION_OUTSIDE events before the window's own touch handling.
        // Every other action returns false and is delivered normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_OUTSIDE);
            }
        });
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on the activity window, undoing the 0.3 dim applied in the
                // constructor.
                WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
                lp.alpha = 1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);
            }
        });
        // The dim happens during construction. A popup that is built but never shown or dismissed
        // leaves the activity at 0.3 alpha.
        WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
        lp.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(lp);
    }

    private void initView(View mContentView) {
        mSubRecyclerView = (RecyclerView) mContentView.findViewById(R.id.subjectrecyclerView);
        mTypeRecyclerView = (RecyclerView) mContentView.findViewById(R.id.typerecyclerView);
        mResetButton = (Button) mContentView.findViewById(R.id.resetting_button);
        mConfirmButton = (Button) mContentView.findViewById(R.id.confirm_button);
        // With nested scrolling off, neither list sends nested-scroll events to a scrolling parent
        // in the layout.
        mSubRecyclerView.setNestedScrollingEnabled(false);
        mTypeRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Both branches return the field's current value, so this is null only if findViewById found
     * no view.
     */
    public RecyclerView getSubRecyclerView() {
        if (null != mSubRecyclerView) {
            return mSubRecyclerView;
        }
        return null;
    }

    public RecyclerView getTypeRecyclerView() {
        if (null != mTypeRecyclerView) {
            return mTypeRecyclerView;
        }
        return null;
    }

    public Button getResettingButton() {
        return mResetButton;
    }

    public Button getConfrimButton() {
        return mConfirmButton;
    }
}
