/*
 * Binds today's live-schedule rows from LiveItemBean. Each row gets an icon chosen by course type.
 * Face-to-face rows (type 7) show only the name and have no action button. For all other rows, the
 * current epoch second is compared with start_play and end_play to choose before, in or after
 * status. That status decides the button text, background and enabled state, and the colour and
 * text of the status line. The click listener is attached once per holder and finds its item
 * through the holder's current adapter position.
 */
package com.baijiayun.hdjy.module_main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.LiveItemBean;

public class TodayLiveAdapter extends CommonRecyclerAdapter<LiveItemBean, TodayLiveAdapter.ViewHolder> {
    /**
     * These three status codes are returned by getLiveTimeStatus and handled by the switch in
     * onBindViewHolder.
     */
    private static final int TIME_STATUS_BEFORE_LIVE = 0;//直播未开始
    private static final int TIME_STATUS_IN_LIVE = 1;//正在直播
    private static final int TIME_STATUS_AFTER_LIVE = 2;//直播结束

    public TodayLiveAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected TodayLiveAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.main_recycler_item_today_live, parent, false));
        // Attached once per holder at creation, not on each bind. The item is resolved when the
        // click happens, so the handler follows the row wherever it moves.
        viewHolder.actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition returns -1 while the holder is being removed or an
                    // adapter change is pending layout. The check skips those clicks, so getItem
                    // is never called with -1.
                    int position = viewHolder.getAdapterPosition();
                    if (position >= 0) {
                        onItemClickListener.onItemClick(position,v, getItem(position));
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LiveItemBean liveItem, int position) {
        int courseType = liveItem.getCourse_type();
        holder.courseTypeIv.setImageResource(getCourseImageResource(courseType));
        if (courseType==7){//面授线下课程没有按钮
            // The status text and course name are cleared because this holder may earlier have
            // shown a timed row.
            holder.chapterNameTv.setText(liveItem.getName());
            holder.timeStatusTv.setText("");
            holder.timeStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_course_desc_color));
            holder.courseNameTv.setText("");
            holder.actionTv.setVisibility(View.GONE);
        }else {
            holder.actionTv.setVisibility(View.VISIBLE);
            // The button is enabled again on every bind because the after-live no-playback case
            // disables it. Without this line, a reused holder could keep a disabled button.
            holder.actionTv.setEnabled(true);
            int start_play = liveItem.getStart_play();
            int end_play = liveItem.getEnd_play();
            String liveTime = getLiveTime(start_play, end_play);
            // BEFORE_LIVE only switches the background to main_action_disable. The button stays
            // enabled, so its clicks still reach onItemClickListener.
            switch (getLiveTimeStatus(start_play, end_play)) {
                case TIME_STATUS_BEFORE_LIVE:
                    holder.actionTv.setText(R.string.main_entry_class);
                    holder.actionTv.setBackgroundResource(R.drawable.main_action_disable);
                    holder.timeStatusTv.setText(mContext.getString(R.string.main_before_play_time, liveTime));
                    holder.timeStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_course_desc_color));
                    break;
                case TIME_STATUS_IN_LIVE:
                    holder.actionTv.setText(R.string.main_entry_class);
                    holder.actionTv.setBackgroundResource(R.drawable.main_action_normal);
                    holder.timeStatusTv.setText(mContext.getString(R.string.main_in_play_time, liveTime));
                    holder.timeStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_bg));
                    break;
                case TIME_STATUS_AFTER_LIVE:
                    if (liveItem.supportPlayBack()) {
                        holder.actionTv.setText(R.string.main_play_back);
                        holder.actionTv.setBackgroundResource(R.drawable.main_action_normal);
                    } else {
                        holder.actionTv.setText(R.string.main_no_play_back);
                        holder.actionTv.setBackgroundResource(R.drawable.main_action_disable);
                        holder.actionTv.setEnabled(false);
                    }
                    holder.timeStatusTv.setText(mContext.getString(R.string.main_after_play_time, liveTime));
                    holder.timeStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_course_desc_color));
                    break;
            }
            // Course type 1 shows the title as the chapter line and the name in 《》 brackets. Other
            // types show the name and then the address.
            if (courseType == 1) {//直播课
                holder.chapterNameTv.setText(liveItem.getTitle());
                holder.courseNameTv.setText("《" + liveItem.getName() + "》");
            } else {
                holder.chapterNameTv.setText(liveItem.getName());
                holder.courseNameTv.setText(liveItem.getAddress());
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView courseTypeIv;
        TextView timeStatusTv;
        TextView actionTv;
        TextView chapterNameTv;
        TextView courseNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            courseTypeIv = itemView.findViewById(R.id.iv_course_type);
            timeStatusTv = itemView.findViewById(R.id.tv_time_status);
            actionTv = itemView.findViewById(R.id.tv_action);
            chapterNameTv = itemView.findViewById(R.id.tv_chapter_name);
            courseNameTv = itemView.findViewById(R.id.tv_course_name);
        }
    }

    /**
     * Joins the formatted start and end times with a hyphen. The result is passed into the status
     * format strings.
     */
    private String getLiveTime(int start, int end) {
        return TimeUtils.getTime(start) + "-" + TimeUtils.getTime(end);
    }

    /**
     * Times are compared in whole seconds since the epoch, with the end bound inclusive. For
     * example, with start 1000 and end 2000, 999 is before, both 1000 and 2000 are in live, and
     * 2001 is after.
     */
    private int getLiveTimeStatus(int start, int end) {
        int current = (int) (System.currentTimeMillis() / 1000);
        if (current < start) {
            return TIME_STATUS_BEFORE_LIVE;
        } else if (current <= end) {
            return TIME_STATUS_IN_LIVE;
        } else {
            return TIME_STATUS_AFTER_LIVE;
        }
    }

    /**
     * Types 1, 4 and 7 have icons. Any other type returns 0, which is not a resource, so
     * setImageResource leaves the icon empty.
     */
    private int getCourseImageResource(int courseType) {
        switch (courseType) {
            case 1:
                return R.drawable.common_icon_live;

            case 4:
                return R.drawable.common_icon_public;

            case 7:
                return R.drawable.common_icon_face;

            default:
                return 0;
        }
    }
}
