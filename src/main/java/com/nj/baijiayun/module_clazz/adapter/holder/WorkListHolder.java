/*
 * Binds one homework row: its name, its period name, a score shown only once marking is complete,
 * and a time line. The time line reads as a completion time if the work is finished and as a
 * posting time otherwise.
 */
package com.nj.baijiayun.module_clazz.adapter.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.WorkListItemBean;
import com.nj.baijiayun.module_clazz.utils.TimeChangeUtils;

public class WorkListHolder extends BaseMultTypeViewHolder<WorkListItemBean> {

    public WorkListHolder(ViewGroup parent) {
        super(parent, R.layout.clazz_item_work);
    }

    @Override
    public void bindData(WorkListItemBean workListItemBean, int position, BaseRecyclerAdapter recyclerAdapter) {
        setText(R.id.tv_title, workListItemBean.getHomework_name());
        setText(R.id.tv_course_hour_name, workListItemBean.getPeriod_name());

        // Both the score and its hint are hidden together when marking is not complete. A recycled
        // row would otherwise keep showing the last item's score.
        if (workListItemBean.isMarkingComplete()) {
            setText(R.id.tv_score, String.valueOf(workListItemBean.getScore()));
            setVisible(R.id.tv_score, true);
            setVisible(R.id.tv_score_hint, true);
        } else {
            setVisible(R.id.tv_score,false);
            setVisible(R.id.tv_score_hint,false);
        }

        // A nonzero finished_at marks the work as completed. It is narrowed to int before
        // TimeChangeUtils formats it, while created_at is passed into its format string unchanged.
        if (workListItemBean.getFinished_at() != 0){
            setText(R.id.tv_time, context.getString(R.string.clazz_work_list_fmt_complete_work,
                                                   TimeChangeUtils.getIntTime((int) workListItemBean.getFinished_at())));
        }else {
            setText(R.id.tv_time,context.getString(R.string.clazz_work_list_fmt_post_work,workListItemBean.getCreated_at()));
        }
    }
}
