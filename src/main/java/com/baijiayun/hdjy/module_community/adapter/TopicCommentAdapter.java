/*
 * Binds topic comments into rows of avatar, nickname, time and content. Taps go through the base
 * adapter's item click listener, which the detail screen uses to pick a reply target.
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
import com.baijiayun.hdjy.module_community.bean.TopicCommentBean;

/**
 * 话题详情的评论：回复别的评论时内容前加"回复 xx："
 */
public class TopicCommentAdapter extends CommonRecyclerAdapter<TopicCommentBean, TopicCommentAdapter.ViewHolder> {

    public TopicCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.community_item_topic_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TopicCommentBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.avatarIv, mContext, item.getUser_avatar());
        holder.nameTv.setText(item.getUser_nickname());
        // created_at is formatted only when it is not empty; a null or empty value shows blank.
        holder.timeTv.setText(TextUtils.isEmpty(item.getCreated_at()) ? "" : TimeUtils.getDateTime(item.getCreated_at()));
        // A null or empty reply_nickname shows the content alone. Otherwise the reply format
        // string gets the replied nickname first and the content second.
        holder.contentTv.setText(TextUtils.isEmpty(item.getReply_nickname()) ? item.getContent()
                : mContext.getString(R.string.community_reply_format, item.getReply_nickname(), item.getContent()));
    }

    /**
     * Finds the four views once per inflated row, so binding does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarIv;
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.iv_avatar);
            nameTv = itemView.findViewById(R.id.tv_name);
            timeTv = itemView.findViewById(R.id.tv_time);
            contentTv = itemView.findViewById(R.id.tv_content);
        }
    }
}
