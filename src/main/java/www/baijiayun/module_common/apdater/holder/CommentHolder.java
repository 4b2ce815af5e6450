/*
 * Fills one comment row with the commenter's nickname, a formatted creation time, the comment
 * text, an avatar loaded through Glide with a default head image, and a read-only star rating.
 */
package www.baijiayun.module_common.apdater.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.MyRatingBar;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.comment.bean.CommentsBean;

public class CommentHolder extends BaseMultTypeViewHolder<CommentsBean> {


    public CommentHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.common_comment_item);
    }

    @Override
    public void bindData(CommentsBean bean, int position, BaseRecyclerAdapter adapter) {
        setText(R.id.user_nice_tv,bean.getUser_nickname());
        // created_at must be a numeric string. Otherwise Long.parseLong throws
        // NumberFormatException and this bind fails.
        setText(R.id.time_tv, TimeUtils.getDateToString(Long.parseLong(bean.getCreated_at()),"yyyy-MM-dd HH:mm"));
        setText(R.id.comment_tv,bean.getContent());

        // common_default_head is passed to the Glide helper along with the avatar URL.
        GlideManager
                .getInstance()
                .setCommonPhoto((ImageView) getView(R.id.user_img),R.drawable.common_default_head,context,bean.getAvatar(),true);
        // The rating bar only displays the score and cannot be clicked. grade must parse as a
        // float, so "4.5" becomes 4.5f, while a null or non-numeric grade throws.
        getView(R.id.pfxx_rb).setClickable(false);
        ((MyRatingBar) getView(R.id.pfxx_rb)).setStar(Float.parseFloat(bean.getGrade()));
    }
}
