/*
 * Binds group rows and reports taps on each row's join button through OnJoinListener. A row shows
 * as joined when allIn is set or its is_group flag is 1. removeItem drops a single row with an
 * item-level notification instead of a full reload.
 */
package com.baijiayun.hdjy.module_community.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;

/**
 * 小组列表：图片、名字、简介、成员数和话题数，右侧加入/已加入按钮。
 * setAllIn(true) 时（我的小组）每一行都按已加入显示。
 */
public class GroupListAdapter extends CommonRecyclerAdapter<GroupInfoBean, GroupListAdapter.ViewHolder> {

    /**
     * When true, every row shows the joined style whatever is_group says; it is read at bind time,
     * so set it before data arrives or refresh afterwards.
     */
    private boolean allIn;
    private OnJoinListener onJoinListener;

    public GroupListAdapter(Context context) {
        super(context);
    }

    public void setAllIn(boolean allIn) {
        this.allIn = allIn;
    }

    public void setOnJoinListener(OnJoinListener onJoinListener) {
        this.onJoinListener = onJoinListener;
    }

    /**
     * 移除这一项（退出小组后）
     */
    public void removeItem(GroupInfoBean item) {
        // indexOf matches by equals, so the item must be the same object as, or equal to, one in
        // the list; when none matches, the call does nothing.
        int index = mItems.indexOf(item);
        if (index >= 0) {
            mItems.remove(index);
            // Notifying only the removed index lets the rows below shift up without rebinding the
            // whole list.
            notifyItemRemoved(index);
        }
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.community_item_group, parent, false));
        holder.joinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at creation, because holders are
                // reused and rows move after removeItem. NO_POSITION, for example while the row is
                // being removed, drops the tap.
                int position = holder.getAdapterPosition();
                if (onJoinListener != null && position != RecyclerView.NO_POSITION) {
                    onJoinListener.onJoinClick(position, getItem(position));
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GroupInfoBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.groupIv, mContext, item.getImg());
        holder.nameTv.setText(item.getName());
        holder.introduceTv.setText(item.getIntroduce());
        // The format string gets the member count first and the topic count second.
        holder.countTv.setText(mContext.getString(R.string.community_group_count, item.getUser_count(), item.getQuestion_count()));
        // Joined rows get the content text colour on the outline shape; other rows get white text
        // on the blue shape.
        boolean in = allIn || item.getIs_group() == 1;
        holder.joinTv.setText(in ? R.string.community_in_group : R.string.community_join_group);
        holder.joinTv.setTextColor(ContextCompat.getColor(mContext, in ? R.color.main_text_color_content : R.color.white));
        holder.joinTv.setBackgroundResource(in ? R.drawable.common_shape_button_rect3_empty : R.drawable.common_shape_button_rect3_blue);
    }

    public interface OnJoinListener {
        void onJoinClick(int position, GroupInfoBean item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView groupIv;
        TextView nameTv;
        TextView introduceTv;
        TextView countTv;
        TextView joinTv;

        public ViewHolder(View itemView) {
            super(itemView);
            groupIv = itemView.findViewById(R.id.iv_group);
            nameTv = itemView.findViewById(R.id.tv_name);
            introduceTv = itemView.findViewById(R.id.tv_introduce);
            countTv = itemView.findViewById(R.id.tv_people_count);
            joinTv = itemView.findViewById(R.id.tv_join);
        }
    }
}
