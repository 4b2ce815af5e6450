/*
 * Shows a title and a block of course description text in a bottom dialog that is 400dp tall and
 * full width, and closes on back press or an outside tap. The constructor inflates the layout and
 * looks up both text views, so setTittle and setData work any time after construction.
 */
package com.baijiayun.hdjy.module_course.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.dialog.BaseBottomDialog;
import com.baijiayun.hdjy.module_course.R;

public class CourseBottomDialog extends BaseBottomDialog {

    private TextView textView;
    private TextView tittleTv;
    private String mContent;

    public CourseBottomDialog(Context context) {
        super(context);
        setContentView(R.layout.course_description_dialog_layout);
        WindowManager.LayoutParams ll = getWindow().getAttributes();
        ll.height = (int) DensityUtil.dp2px(400);
        ll.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(ll);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        textView = findViewById(R.id.course_description_content_tv);
        tittleTv = findViewById(R.id.course_des_tittle_tv);
        // The window height is fixed, so this lets long content scroll inside the TextView instead
        // of being cut off.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    public void setTittle(String tittle) {
        tittleTv.setText(tittle);
    }

    public void setData(String content) {
        mContent = content;
        textView.setText(mContent);
    }
}
