/*
 * Binds the header row of a score list, showing the score held by the head bean as text.
 */
package com.nj.baijiayun.module_clazz.adapter.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.WorkScoreHeadBean;

public class WorkScoreHeadHolder extends BaseMultTypeViewHolder<WorkScoreHeadBean> {
    public WorkScoreHeadHolder(ViewGroup parent) {
        super(parent, R.layout.clazz_layout_score_head);
    }

    @Override
    public void bindData(WorkScoreHeadBean workScoreHeadBean, int position, BaseRecyclerAdapter recyclerAdapter) {
        setText(R.id.tv_score,String.valueOf(workScoreHeadBean.getScore()));
    }
}
