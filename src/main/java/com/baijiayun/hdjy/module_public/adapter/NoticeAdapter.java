package com.baijiayun.hdjy.module_public.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.bean.MessageBean;
import com.baijiayun.hdjy.module_public.bean.NewestNoticeBean;
import com.baijiayun.hdjy.module_public.helper.NoticeHelper;

/**
 * A fixed list of three rows with no backing item list. Row 0 is course messages, row 1 platform
 * notices and row 2 order messages. Each row shows the latest message of its kind from mMessage.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

    private final Context mContext;
    private NewestNoticeBean.Message mMessage;

    public NoticeAdapter(Context context) {
        mContext = context;
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                if (onItemClickListener != null) {

                    // The row order differs from the type codes. Position 0 sends 2, 1 sends 1,
                    // and 2 sends 3. Any other position sends 0. Reordering rows means changing
                    // this switch and onBindViewHolder together.
                    int type = 0;
                    switch (position) {
                        case 0:
                            type = 2;//课堂消息
                            break;
                        case 1:
                            type = 1;//平台公告
                            break;
                        case 2:
                            type = 3;//订单消息
                            break;
                        default:
                            break;
                    }

                    onItemClickListener.onItemClick(position, view, type);
                }
            }
        };
    }

    private OnClickListener onClickListener;
    private OnItemClickListener onItemClickListener;

    protected abstract static class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // The holder comes from the view tag set in onCreateViewHolder. The tag must stay the
            // ViewHolder or this cast throws ClassCastException.
            int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();

            // NO_POSITION (-1) means the holder is detached or the data is changing, so the click
            // is ignored.
            if (position < 0) {
                return;
            }
            onClick(position, view);
        }

        public abstract void onClick(int position, View view);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.public_item_list_notice, parent, false));
        holder.itemView.setOnClickListener(onClickListener);
        holder.itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.noticeTitleTxt.setText(NoticeHelper.getNoticeTitle(mContext, position));
        // Each row first takes its read icon and switches to the unread icon only when is_new is
        // 1. Zero would remain only for positions above 2, which getItemCount never produces.
        int drawableId = 0;
        String message = null;
        switch (position) {
            case 0:
                drawableId = R.drawable.public_course_notice;
                if (mMessage != null && mMessage.getCourse() != null) {
                    MessageBean course = mMessage.getCourse();
                    if (course.getIs_new() == 1) {
                        drawableId = R.drawable.public_course_notice_unread;
                    }
                    message = course.getMessage_info();
                }
                break;
            case 1:
                drawableId = R.drawable.public_platform_notice;
                if (mMessage != null && mMessage.getSystem() != null) {
                    MessageBean system = mMessage.getSystem();
                    if (system.getIs_new() == 1) {
                        drawableId = R.drawable.public_platform_notice_unread;
                    }
                    message = system.getMessage_info();
                }
                break;
            case 2:
                drawableId = R.drawable.public_order_notice;
                if (mMessage != null && mMessage.getOrder() != null) {
                    MessageBean order = mMessage.getOrder();
                    if (order.getIs_new() == 1) {
                        drawableId = R.drawable.public_order_notice_unread;
                    }
                    message = order.getMessage_info();
                }
                break;
        }
        // With no message text, the content view keeps whatever it showed before, such as the
        // layout's own text.
        if (!StringUtils.isEmpty(message)) {
            holder.noticeContentTxt.setText(message);
        }
        holder.noticeImg.setImageResource(drawableId);
    }

    /**
     * Replaces the whole snapshot and rebinds all three rows. Null is accepted and shows the read
     * icons without message text.
     */
    public void setMessage(NewestNoticeBean.Message message) {
        mMessage = message;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Always three rows, whether or not mMessage is set.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView noticeImg;
        TextView noticeTitleTxt;
        TextView noticeContentTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            noticeImg = itemView.findViewById(R.id.notice_img);
            noticeTitleTxt = itemView.findViewById(R.id.notice_title_txt);
            noticeContentTxt = itemView.findViewById(R.id.notice_content_txt);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, int dataType);
    }

}
