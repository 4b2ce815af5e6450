/*
 * Binds the "my learning" course list, one MyLearnItemBean per row. Each row shows the title, a
 * play-time range for course types 1 and 9, the teachers, a chapter count, a progress circle and a
 * refund-status badge. The course type, chapter count and pay state decide which parts are shown.
 * Because RecyclerView reuses holders across rows, each branch sets or hides its view explicitly.
 */
package com.baijiayun.hdjy.module_main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CircleProgressView;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.helper.LiveTimeHelper;
import com.nj.baijiayun.module_common.view.TeacherLayout;

/**
 * 我的学习--课程列表Adapter
 */
public class MyLearnAdapter extends CommonRecyclerAdapter<MyLearnItemBean, MyLearnAdapter.MyLearnRecordViewHolder> {

    public MyLearnAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected MyLearnRecordViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false applies the XML layout params,
        // and RecyclerView attaches the view itself.
        return new MyLearnRecordViewHolder(mInflater.inflate(R.layout.main_item_list_my_learn, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(MyLearnRecordViewHolder holder, MyLearnItemBean item, int position) {
        holder.titleTv.setText(item.getTitle());
        //直播课和系统课类型的学习时间段
        if (item.getCourse_type() == 1
                || item.getCourse_type() == 9) {
            holder.learnTimeTv.setText(LiveTimeHelper.getLiveTime(item.getStart_play(), item.getEnd_play()));
        } else {
            // Cleared, or a recycled row would keep an earlier live course's time.
            holder.learnTimeTv.setText("");
        }
        holder.teacherLayout.addTeacher(item.getTeachers());
        //课件
        if (item.getChapter_count() > 0) {
            // Only a positive count shows the label, filled into main_course_chapter_count; for
            // example, 12 chapters fills the format with 12. A count of 0 or less takes the GONE
            // branch.
            holder.courseCountTv.setVisibility(View.VISIBLE);
            holder.courseCountTv.setText(mContext.getString(R.string.main_course_chapter_count, item.getChapter_count()));
        } else {
            holder.courseCountTv.setVisibility(View.GONE);
        }
        // Course types 4 and 7 hide the progress circle. Every other type shows it and sets it to
        // chapter_rate.
        if (item.getCourse_type() == 4 || item.getCourse_type() == 7) {
            holder.downloadCircleProgressView.setVisibility(View.GONE);
        } else {
            holder.downloadCircleProgressView.setVisibility(View.VISIBLE);
            holder.downloadCircleProgressView.setProgress(item.getChapter_rate());
        }
        // Pay state 6 shows the course_backed_money badge and state 5 shows course_backing_money.
        // Any other value hides the badge, so a reused row does not keep an earlier badge.
        if (item.getPay_states() == 6) {
            holder.payStatuesIv.setVisibility(View.VISIBLE);
            holder.payStatuesIv.setBackground(mContext.getResources().getDrawable(R.drawable.course_backed_money));
        } else if (item.getPay_states() == 5) {
            holder.payStatuesIv.setVisibility(View.VISIBLE);
            holder.payStatuesIv.setBackground(mContext.getResources().getDrawable(R.drawable.course_backing_money));
        } else {
            holder.payStatuesIv.setVisibility(View.GONE);
        }
        Logger.d("jdoe item.getPay_states() = " + item.getPay_states());
    }

    /**
     * Holds the six row views, each looked up once when the row is inflated.
     */
    public static class MyLearnRecordViewHolder extends RecyclerView.ViewHolder {
        private CircleProgressView downloadCircleProgressView;
        private TextView titleTv;
        private TextView courseCountTv;
        private TextView learnTimeTv;
        private TeacherLayout teacherLayout;
        private ImageView payStatuesIv;

        public MyLearnRecordViewHolder(View itemView) {
            super(itemView);
            downloadCircleProgressView = (CircleProgressView) itemView.findViewById(R.id.download_circleprogressview);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            courseCountTv = (TextView) itemView.findViewById(R.id.tv_course_count);
            learnTimeTv = (TextView) itemView.findViewById(R.id.tv_learn_time);
            teacherLayout = (TeacherLayout) itemView.findViewById(R.id.teacher_layout);
            payStatuesIv = (ImageView) itemView.findViewById(R.id.pay_statues);
        }
    }
}
