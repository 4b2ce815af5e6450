/*
 * Draws second-level categories as plain TextViews built in code, styled as chips that switch
 * colour and background when selected in the base adapter. Each view gets its padding and text
 * size at creation and its margins in the ViewHolder, so binding only changes colour, background
 * and text.
 */
package com.baijiayun.hdjy.module_teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.hdjy.module_teacher.R;
import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;

public class TeacherSecondClassifyAdapter extends TeacherClassifyAdapter<TeacherSecondClassifyAdapter.ViewHolder> {
    public TeacherSecondClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        // 5dp padding on every side and 12sp text give the chip its size.
        int padding = DensityUtil.dp2px(5);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        return new ViewHolder(textView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TeacherClassifyBean o, int position) {
        boolean isSelect = getSelectPosition() == position;
        TextView itemView = (TextView) holder.itemView;
        // Selected chips show white text on the selected background; the others use the content
        // colour on the normal background. Both cases are set, so recycled views are always
        // restyled.
        itemView.setTextColor(ContextCompat.getColor(mContext,isSelect ? R.color.white : R.color.main_text_color_content));
        itemView.setBackgroundResource(isSelect ? R.drawable.teacher_classify_bg_selected : R.drawable.teacher_classify_bg_normal);
        itemView.setText(o.getTitle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int topMargin = DensityUtil.dp2px(15);
            // The sides get the full 15dp, and top and bottom get half of it by integer division.
            // At 3 pixels per dp, 45px gives 22px vertically.
            layoutParams.leftMargin = layoutParams.rightMargin = topMargin;
            layoutParams.bottomMargin = layoutParams.topMargin = topMargin/2;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
