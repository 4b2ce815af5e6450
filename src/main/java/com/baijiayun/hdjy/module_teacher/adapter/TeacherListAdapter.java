/*
 * Binds teacher summaries into list rows. Each row is inflated from a layout and gets the
 * teacher's name, description text and avatar image, with the image loaded through GlideManager.
 * Item storage, positions and clicks are left to CommonRecyclerAdapter.
 */
package com.baijiayun.hdjy.module_teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.hdjy.module_teacher.R;
import com.baijiayun.hdjy.module_teacher.bean.TeacherInfoBean;

public class TeacherListAdapter extends CommonRecyclerAdapter<TeacherInfoBean, TeacherListAdapter.ViewHolder> {

    public TeacherListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row keep the layout's own width
        // and height parameters, while the RecyclerView adds the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.teacher_list_item_teacher, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TeacherInfoBean o, int position) {
        holder.nameTv.setText(o.getName());
        holder.descTv.setText(o.getTeacher_info());
        GlideManager.getInstance().setCommonPhoto(holder.teacherIv,mContext,o.getAvatar());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView teacherIv;
        private TextView nameTv;
        private TextView descTv;

        public ViewHolder(View itemView) {
            super(itemView);
            teacherIv = (ImageView) itemView.findViewById(R.id.iv_teacher);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            descTv = (TextView) itemView.findViewById(R.id.tv_desc);

        }
    }
}
