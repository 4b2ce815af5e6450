/*
 * Displays comments on a news item with the avatar, time, name, text and the support and oppose
 * counts, and lets the user toggle a like or an oppose on each comment. A toggle first updates the
 * bean in the backing list, then sends the comment id and an action code to the registered
 * OnDoCommentListener, then rebinds the row so the icon and count show the new state. Binding
 * reads like_status and oppose_status to choose filled or plain icons, so all of a row's toggle
 * state lives in its bean.
 */
package com.baijiayun.hdjy.module_public.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.bean.NewsCommentBean;

public class NewsCommentAdapter extends CommonRecyclerAdapter<NewsCommentBean, NewsCommentAdapter.ViewHolder> {

    /**
     * Null until setOnDoCommentListener is called. While it is null, taps on either icon do
     * nothing, not even a local change.
     */
    private OnDoCommentListener mDoCommentListener;

    public NewsCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected NewsCommentAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new NewsCommentAdapter.ViewHolder(mInflater.inflate(R.layout.public_item_list_comment, parent, false));
    }


    @Override
    protected void onBindViewHolder(ViewHolder holder, final NewsCommentBean item, final int position) {
        GlideManager.getInstance().setCommonPhoto(holder.userImg, R.drawable.common_default_head, mContext, item.getAvatar(),false);
        holder.timeTxt.setText(TimeUtils.getDateToString(item.getCreated_at(),"yyyy-MM-dd HH:mm:ss"));
        holder.userNameTxt.setText(item.getUser_nickname());
        holder.contentTxt.setText(item.getContent());
        // Counts are wrapped in String.valueOf because TextView.setText(int) would treat the int
        // as a string resource id.
        holder.topTxt.setText(String.valueOf(item.getSupport()));
        holder.stepTxt.setText(String.valueOf(item.getOppose()));

        // A new listener is attached on every bind and captures that bind's position. A status of
        // 1 means active, and a tap flips it. Example: like_status 1 with support 5 becomes
        // like_status 2 with support 4, and onDoComment(id, 2) is sent. From any other status, a
        // tap sets status 1, adds one to support and sends code 1.
        holder.topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDoCommentListener != null && position >= 0) {
                    NewsCommentBean comment = getItem(position);
                    boolean cancel = comment.getLike_status() == 1;
                    comment.setLike_status(cancel ? 2 : 1);
                    comment.setSupport(comment.getSupport() + (cancel ? -1 : 1));
                    mDoCommentListener.onDoComment(comment.getId(), cancel ? 2 : 1);
                    notifyItemChanged(position);
                }
            }
        });
        // The same toggle for oppose, updating oppose_status and the oppose count, with code 4 to
        // cancel and 3 to apply.
        holder.stepImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDoCommentListener != null && position >= 0) {
                    NewsCommentBean comment = getItem(position);
                    boolean cancel = comment.getOppose_status() == 1;
                    comment.setOppose_status(cancel ? 2 : 1);
                    comment.setOppose(comment.getOppose() + (cancel ? -1 : 1));
                    mDoCommentListener.onDoComment(comment.getId(), cancel ? 4 : 3);
                    notifyItemChanged(position);
                }
            }
        });
        // Icons are set on every bind so a recycled holder never shows the previous comment's
        // state.
        holder.stepImg.setImageResource(item.getOppose_status() == 1 ? R.drawable.public_steponed : R.drawable.public_stepon);
        holder.topImg.setImageResource(item.getLike_status() == 1 ? R.drawable.public_toped : R.drawable.public_top);
    }

    public void setOnDoCommentListener(OnDoCommentListener listener) {
        mDoCommentListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userImg;
        TextView topTxt;
        TextView stepTxt;
        TextView userNameTxt;
        TextView timeTxt;
        TextView contentTxt;
        ImageView stepImg;
        ImageView topImg;

        public ViewHolder(View itemView) {
            super(itemView);
            userImg = itemView.findViewById(R.id.user_img);
            topTxt = itemView.findViewById(R.id.top_txt);
            stepTxt = itemView.findViewById(R.id.step_txt);
            userNameTxt = itemView.findViewById(R.id.user_name_txt);
            timeTxt = itemView.findViewById(R.id.time_txt);
            contentTxt = itemView.findViewById(R.id.content_txt);
            stepImg = itemView.findViewById(R.id.step_img);
            topImg = itemView.findViewById(R.id.top_img);
        }
    }

    /**
     * Uses the position as the item id, so an item's id changes when items before it are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnDoCommentListener {
        void onDoComment(int id, int type);
    }
}
