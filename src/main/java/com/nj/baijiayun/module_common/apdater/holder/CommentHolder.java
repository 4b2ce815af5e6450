/*
 * Fills one comment row: nickname, formatted timestamp, text, avatar image with a default head
 * placeholder, and a star rating.
 */
package com.nj.baijiayun.module_common.apdater.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.MyRatingBar;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.comment.bean.CommentsBean;

public class CommentHolder extends BaseMultTypeViewHolder<CommentsBean> {
    public CommentHolder(ViewGroup parent) {
        super(parent, R.layout.common_comment_item);
    }

    @Override
    public void bindData(CommentsBean model, int position, BaseRecyclerAdapter adapter) {
        setText(R.id.user_nice_tv, model.getUser_nickname());
        // created_at must be a numeric string; Long.parseLong throws NumberFormatException on
        // anything else, including null.
        setText(R.id.time_tv, TimeUtils.getDateToString(  Long.parseLong(model.getCreated_at()), "yyyy-MM-dd HH:mm"));
        setText(R.id.comment_tv, model.getContent());
        GlideManager.getInstance().setCommonPhoto((ImageView) getView(R.id.user_img), R.drawable.common_default_head, context, model.getAvatar(), true);
        MyRatingBar starBar = (MyRatingBar) getView(R.id.pfxx_rb);
        getView(R.id.pfxx_rb).setClickable(false);
        // grade must parse as a float; Float.parseFloat throws NumberFormatException on other text
        // and NullPointerException on null.
        starBar.setStar(Float.parseFloat(model.getGrade()));
    }
}
