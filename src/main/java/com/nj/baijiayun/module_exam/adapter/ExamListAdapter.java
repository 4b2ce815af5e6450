/*
 * Lists exams in a recycler, giving items flagged empty a button row and all others a detail row.
 * getItemViewType and onCreateDefaultViewHolder use the same empty check, which lets
 * onBindViewHolder return early for empty rows and cast the rest to ExamListViewHolder. Each
 * detail row picks its icon and its tap destination from the exam's states value plus the
 * not-submitted flag, routing to info or result screens through ARouter paths, and shows a toast
 * when no routed case matches. The score line is hidden when no score string is present.
 */
package com.nj.baijiayun.module_exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.activity.BaseActivity;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.bean.ExamListBean;

public class ExamListAdapter extends CommonRecyclerAdapter<ExamListBean, RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; they only need to differ from each other.
     */
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_NORMAL = 2;

    public ExamListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The empty row holds a single button that opens the class list route, so it gets a
            // bare anonymous ViewHolder with nothing to bind.
            final View view = mInflater.inflate(R.layout.exam_list_old_class_btn, parent, false);
            view.findViewById(R.id.btn_old_clazz)
                    .setOnClickListener(view1 -> ARouter.getInstance().build("/clazz/myclazzlist").navigation());
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.exam_item_exam_list, parent, false);
            return new ExamListViewHolder(view);
        }
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final ExamListBean bean, int p) {
        final ExamListBean item = getItem(p);
        // Empty items received the button layout in onCreateDefaultViewHolder, so returning here
        // keeps the cast below from failing.
        if (item.isEmpty()) {
            return;
        }
        ExamListViewHolder viewHolder = (ExamListViewHolder) holder;
        final int states = item.getStates();
        boolean notSubmit = item.isNotSubmit();
        viewHolder.titleView.setText(item.getTitle());
        // The format string takes three arguments in this order: eqSum, eqCount and end time.
        viewHolder.timeView.setText(mContext.getString(R.string.exam_time_format, item.getEqSum(), item.getEqCount(), item.getEndTime()));
        viewHolder.courseNameView.setText(bean.getCourseTitle() + "·" + bean.getChapterTitle());
        // Order of checks matters: a closed exam shows the offline icon only when not submitted,
        // while a closed, submitted exam falls through to the closed icon, as does any states
        // value not listed.
        if (states == ExamListBean.NOT_START) {
            // 未开始
            viewHolder.iconView.setImageResource(R.drawable.exam_not_start);
        } else if (states == ExamListBean.NOT_READ) {
            // 未完成
            viewHolder.iconView.setImageResource(R.drawable.exam_not_read);
        } else if (states == ExamListBean.HAVE_COMPLETE) {
            // 已完成
            viewHolder.iconView.setImageResource(R.drawable.exam_have_complete);
        } else if (states == ExamListBean.HAVE_CLOSED && notSubmit) {
            //离线未提交
            viewHolder.iconView.setImageResource(R.drawable.exam_offline);
        } else {
            // 已结束
            viewHolder.iconView.setImageResource(R.drawable.exam_have_closed);
        }
        // Scores arrive as a string; a non-empty value gets "分" appended, so "85" shows as "85分".
        if (StringUtils.isEmpty(item.getScores())) {
            viewHolder.resultView.setVisibility(View.GONE);
        } else {
            viewHolder.resultView.setVisibility(View.VISIBLE);
            viewHolder.resultView.setText(item.getScores() + "分");
        }

        // states and notSubmit are captured at bind time, so a tap acts on the values that were
        // displayed, not on later changes to the bean.
        viewHolder.itemView.setOnClickListener(view -> {
            if (states == ExamListBean.NOT_START) {
                // A not-started exam opens the info screen only when isInExamStates is true;
                // otherwise the tap does nothing.
                if (item.isInExamStates()) {
                    ARouter.getInstance().build("/exam/info")
                            .withInt("paperId", item.getId())
                            .navigation();
                }
            } else if (states == ExamListBean.NOT_READ) {
                // Unread and completed exams both open the result screen under the same exam_id
                // key; only this path passes isComplete as false.
                ARouter.getInstance().build("/exam/result")
                        .withInt("exam_id", item.getId())
                        .withBoolean("isComplete", false)
                        .navigation();
            } else if (states == ExamListBean.HAVE_COMPLETE) {
                ARouter.getInstance().build("/exam/result")
                        .withInt("exam_id", item.getId())
                        .navigation();
            } else if (states == ExamListBean.HAVE_CLOSED & notSubmit) {
                //离线未提交
                ARouter.getInstance().build("/exam/info")
                        .withInt("paperId", item.getId())
                        .withBoolean("isClosed", true)
                        .navigation();
            } else {
                ((BaseActivity) mContext).showToastMsg(R.string.exam_closed_exam_tip);
            }
        });
    }

    @Override
    public int getItemViewType(int i) {
        // Every position must map to a non-null bean, since isEmpty is called on it directly.
        if (getItem(i).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_NORMAL;
    }

    /**
     * Caches the row's child views once so binding does not repeat findViewById lookups.
     */
    static class ExamListViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView scoreView;
        private TextView timeView;
        private ImageView iconView;
        private TextView resultView;
        private TextView courseNameView;

        public ExamListViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_exam_list_title);
            scoreView = view.findViewById(R.id.tv_exam_list_score);
            timeView = view.findViewById(R.id.tv_exam_list_time);
            iconView = view.findViewById(R.id.iv_exam_list_icon);
            resultView = view.findViewById(R.id.tv_exam_list_result);
            courseNameView = view.findViewById(R.id.tv_course_name);

        }
    }
}
