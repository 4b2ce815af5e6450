/*
 * Binds topic summary rows for the topic lists, including the one nested inside
 * TopicHeaderAdapter. Each row shows the author, a formatted time, the content, an optional group
 * label, and the like and comment counts, all read from one TopicInfoBean.
 */
package com.baijiayun.hdjy.module_community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;

/**
 * 话题列表：头像、昵称、时间、内容、所在小组、点赞数和评论数
 */
public class TopicItemAdapter extends CommonRecyclerAdapter<TopicInfoBean, TopicItemAdapter.ViewHolder> {

    public TopicItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.community_item_topic, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TopicInfoBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.avatarIv, mContext, item.getUser_avatar());
        holder.nameTv.setText(item.getUser_nickname());
        // An empty or null created_at shows blank instead of being formatted.
        holder.timeTv.setText(TextUtils.isEmpty(item.getCreated_at()) ? "" : TimeUtils.getDateTime(item.getCreated_at()));
        holder.contentTv.setText(item.getContent());
        holder.groupTv.setText(item.getGroup_name());
        // The group label is hidden when group_name is null or empty and shown otherwise; setting
        // it both ways matters because recycled holders keep their last visibility.
        holder.groupTv.setVisibility(TextUtils.isEmpty(item.getGroup_name()) ? View.GONE : View.VISIBLE);
        // The counts go through format strings, and an int field with no value shows 0.
        holder.likeTv.setText(mContext.getString(R.string.community_like_count, item.getLike_count()));
        holder.commentTv.setText(mContext.getString(R.string.community_comment_count, item.getComment_count()));
    }

    /**
     * Public so that TopicHeaderAdapter can cast its holders to this type when it delegates
     * binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarIv;
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;
        TextView groupTv;
        TextView likeTv;
        TextView commentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.iv_avatar);
            nameTv = itemView.findViewById(R.id.tv_name);
            timeTv = itemView.findViewById(R.id.tv_time);
            contentTv = itemView.findViewById(R.id.tv_content);
            groupTv = itemView.findViewById(R.id.tv_group_name);
            likeTv = itemView.findViewById(R.id.tv_like_count);
            commentTv = itemView.findViewById(R.id.tv_comment_count);
        }
    }
}
