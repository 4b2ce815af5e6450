/*
 * Turns each comment record into one list row. onCreateDefaultViewHolder inflates the shared item
 * layout, and the holder looks up its five views once. onBindViewHolder then fills those views
 * from the record each time a row is shown or reused. The item list, inflater and context come
 * from CommonRecyclerAdapter.
 */
package www.baijiayun.module_common.comment.adapter;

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

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.comment.bean.CommentsBean;

public class CommentAdapter extends CommonRecyclerAdapter<CommentsBean,CommentAdapter.CommentViewHolder> {
    public CommentAdapter(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    protected CommentViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(mInflater.inflate(R.layout.common_comment_item,null));
    }

    @Override
    protected void onBindViewHolder(CommentViewHolder holder, CommentsBean item, int position) {
        holder.nickTv.setText(item.getUser_nickname());
        // created_at must hold numeric text. Long.parseLong throws NumberFormatException for empty
        // or non-numeric text, and the parsed value is formatted as year-month-day hour:minute.
        holder.timeTv.setText(TimeUtils.getDateToString(Long.parseLong(item.getCreated_at()),"yyyy-MM-dd HH:mm"));
        holder.contentTv.setText(item.getContent());
        GlideManager.getInstance()
                .setCommonPhoto(holder.avatarIv, R.drawable.common_default_head, mContext, item.getAvatar(),true);

        // Clickable is cleared on every bind so the stars only display the grade. Grade must parse
        // as a float, e.g. "4.5" becomes 4.5f, or Float.parseFloat throws.
        holder.ratingBar.setClickable(false);
        holder.ratingBar.setStar(Float.parseFloat(item.getGrade()));

    }

    /**
     * 评论
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nickTv, timeTv, contentTv;
        ImageView avatarIv;
        MyRatingBar ratingBar;


        /**
         * Lookups happen once per holder, so binding a recycled row does no view search. The casts
         * need the ids in common_comment_item to be views of these types.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            nickTv = (TextView) itemView.findViewById(R.id.user_nice_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            contentTv = (TextView) itemView.findViewById(R.id.comment_tv);
            avatarIv = (ImageView) itemView.findViewById(R.id.user_img);
            ratingBar = (MyRatingBar) itemView.findViewById(R.id.pfxx_rb);
        }
    }
}
