/*
 * Draws first-level categories as inflated rows whose look depends on whether the row is the one
 * selected in the base adapter. Selection changes come from the base adapter's click handling,
 * which refreshes both affected rows so this binding restyles them.
 */
package com.baijiayun.hdjy.module_teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.hdjy.module_teacher.R;
import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;

public class TeacherFirstClassifyAdapter extends TeacherClassifyAdapter<TeacherFirstClassifyAdapter.ViewHolder> {
    public TeacherFirstClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.teacher_recycler_item_first_classify, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final TeacherClassifyBean o, int position) {
        // The selected row gets the title colour and a visible indicator view; the others get the
        // content colour and no indicator. Because both cases are set, recycled rows never keep
        // stale styling.
        boolean isSelected = getSelectPosition() == position;
        holder.classifyTv.setTextColor(ContextCompat.getColor(mContext, isSelected ?  R.color.main_text_color_title : R.color.main_text_color_content));
        holder.selectionView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        holder.classifyTv.setText(o.getTitle());
    }



    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView classifyTv;
        View selectionView;
        public ViewHolder(View itemView) {
            super(itemView);
            classifyTv = (TextView) itemView.findViewById(R.id.tv_classify);
            selectionView = itemView.findViewById(R.id.selection_view);
        }
    }
}
