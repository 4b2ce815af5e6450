/*
 * Binds CommentsBean items to RecyclerView rows that show a nickname, a formatted creation time,
 * the comment text, an avatar and a star rating. The base adapter supplies mInflater and mContext.
 * onCreateDefaultViewHolder inflates a row and caches its views in CommentViewHolder, and
 * onBindViewHolder fills those views for each position.
 */
package com.nj.baijiayun.module_common.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.MyRatingBar;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.comment.bean.CommentsBean;

public class CommentAdapter extends CommonRecyclerAdapter<CommentsBean, CommentAdapter.CommentViewHolder> {


    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected CommentViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(mInflater.inflate(R.layout.common_comment_item, null));
    }

    @Override
    protected void onBindViewHolder(CommentViewHolder holder, CommentsBean bean, int position) {

        holder.nickname.setText(bean.getUser_nickname());
        // getCreated_at must hold a decimal integer string. For example, "abc" makes
        // Long.parseLong throw NumberFormatException, and the bind fails.
        holder.time.setText(TimeUtils.getDateToString(Long.parseLong(bean.getCreated_at()), "yyyy-MM-dd HH:mm"));
        holder.content.setText(bean.getContent());
        GlideManager.getInstance().setCommonPhoto(holder.avatar, R.drawable.common_default_head, mContext, bean.getAvatar(), true);
        // Set on every bind because holders are recycled, so the bar stays non-clickable.
        holder.ratingBar.setClickable(false);
        // getGrade must parse as a float, for example "4.5" gives 4.5. A null grade throws
        // NullPointerException and a non-numeric one throws NumberFormatException.
        holder.ratingBar.setStar(Float.parseFloat(bean.getGrade()));

    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nickname;
        TextView time;
        TextView content;
        ImageView avatar;
        MyRatingBar ratingBar;

        /**
         * Looks up each child view once per holder, so later binds reuse these references instead
         * of calling findViewById again.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.user_nice_tv);
            time = itemView.findViewById(R.id.time_tv);
            content = itemView.findViewById(R.id.comment_tv);
            avatar = itemView.findViewById(R.id.user_img);
            ratingBar = itemView.findViewById(R.id.pfxx_rb);
        }
    }
}
