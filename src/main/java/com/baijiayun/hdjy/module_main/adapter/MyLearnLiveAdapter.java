/*
 * Binds live-session rows for the learning calendar from LiveItemBean. The play_type value picks a
 * bracketed status prefix, the colour of the date text, and the action button's label, background
 * and enabled state. The course_type value picks a course-kind label. Button clicks go to an
 * OnButtonClickListener set through setOnButtonClickListener. That listener is read when the click
 * happens, so it can be set before or after rows are bound.
 */
package com.baijiayun.hdjy.module_main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.LiveItemBean;
import com.nj.baijiayun.logger.log.Logger;

public class MyLearnLiveAdapter extends CommonRecyclerAdapter<LiveItemBean, MyLearnLiveAdapter.MyLearnViewHolder> {

    private OnButtonClickListener onButtonClickListener;

    public MyLearnLiveAdapter(Context context) {
        super(context);
    }

    @Override
    protected MyLearnViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MyLearnViewHolder(mInflater.inflate(R.layout.main_item_list_calendar_my_learn_live, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(MyLearnViewHolder holder, LiveItemBean item, int position) {
        Logger.d("onBindViewHolder--->" + position);
        // The prefix starts empty, so a play_type outside 1 to 4 leaves the date text with no
        // status prefix.
        String playStatus = "";
        int play_type = item.getPlay_type();
        int course_type = item.getCourse_type();
        // Type 1 (not started) disables the button. Type 2 (live) enables it to enter the
        // classroom. Types 3 and 4 share the "ended" handling, where the button depends on whether
        // a playback exists.
        switch (play_type) {
            case 1:
                playStatus = "[" + "未开始" + "]";
                holder.data_txt.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_content));
                holder.play_status.setText("尚未开始");
                holder.play_status.setBackgroundResource(R.drawable.main_live_enter_shape_unable);
                holder.play_status.setEnabled(false);
                break;
            case 2:
                playStatus = "[" + "直播中" + "]";
                holder.data_txt.setTextColor(ContextCompat.getColor(mContext, R.color.main_bg));
                holder.play_status.setText("进入教室");
                holder.play_status.setBackgroundResource(R.drawable.main_live_enter_shape_enable);
                holder.play_status.setEnabled(true);
                break;
            case 3:
            case 4:
                playStatus = "[" + "已结束" + "]";
                holder.data_txt.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_content));
                // Only is_playback equal to 1 enables a replay button. Any other value shows a
                // disabled "no replay" button.
                if (item.getIs_playback() == 1) {
                    holder.play_status.setText("观看回放");
                    holder.play_status.setBackgroundResource(R.drawable.main_live_enter_shape_enable);
                    holder.play_status.setEnabled(true);
                } else {
                    holder.play_status.setText("暂无回放");
                    holder.play_status.setBackgroundResource(R.drawable.main_live_enter_shape_unable);
                    holder.play_status.setEnabled(false);
                }
                break;
            default:
                break;
        }
        // A new listener is set on each bind and captures that row's item, so a reused holder
        // reports the item it currently shows. Touches on a disabled button do not trigger it. If
        // no listener has been set, a click does nothing.
        holder.play_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClickListener(item);
                }
            }
        });
        // Six codes have labels: 1 live, 5 recorded, 4 public, 7 face-to-face, 8 audio and 9
        // system. Any other code leaves the label text as it was.
        switch (course_type) {
            case 1:
                holder.course_type.setText("直播课");
                break;
            case 5:
                holder.course_type.setText("录播课");
                break;
            case 4:
                holder.course_type.setText("公开课");
                break;
            case 7:
                holder.course_type.setText("面授课");
                break;
            case 8:
                holder.course_type.setText("音频课");
                break;
            case 9:
                holder.course_type.setText("系统课");
                break;
            default:
                break;
        }
        // The date text is the status prefix followed by the common_date_period format filled with
        // the start and end times from TimeUtils.getTime. For example, play_type 2 gives the
        // live-status prefix before the time range.
        String play_time = playStatus+mContext.getString(R.string.common_date_period,
                TimeUtils.getTime(item.getStart_play()), TimeUtils.getTime(item.getEnd_play()));
        holder.data_txt.setText(play_time);
        holder.course_name.setText(item.getTitle());
        // The name is wrapped in 《》 title brackets.
        holder.book_name.setText("《" + item.getName() + "》");
    }

    public static class MyLearnViewHolder extends RecyclerView.ViewHolder {
        TextView data_txt;
        TextView course_name;
        TextView book_name;
        TextView play_status;
        TextView course_type;

        public MyLearnViewHolder(View view) {
            super(view);
            data_txt = view.findViewById(R.id.data_txt);
            course_name = view.findViewById(R.id.course_name);
            book_name = view.findViewById(R.id.book_name);
            play_status = view.findViewById(R.id.play_status);
            course_type = view.findViewById(R.id.course_type_txt);
        }
    }

    /**
     * Replaces any listener set earlier; passing null turns click forwarding off.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Callback that receives the LiveItemBean of the row whose action button was clicked.
     */
    public interface OnButtonClickListener {
        void onClickListener(LiveItemBean liveItemBean);
    }
}
