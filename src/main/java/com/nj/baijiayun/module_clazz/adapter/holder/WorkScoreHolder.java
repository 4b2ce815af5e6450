/*
 * Binds one scored entry. It formats the item's id into a numbered title and shows its score as
 * text.
 */
package com.nj.baijiayun.module_clazz.adapter.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.WorkScoreBean;

public class WorkScoreHolder extends BaseMultTypeViewHolder<WorkScoreBean> {

    /**
     * The format pattern is read from resources once per holder rather than on every bind.
     */
    private final String fmt;

    public WorkScoreHolder(ViewGroup parent) {
        super(parent, R.layout.clazz_item_work_score);
        fmt = context.getString(R.string.clazz_work_score_info_fmt_index);
    }

    @Override
    public void bindData(WorkScoreBean workScoreBean, int position, BaseRecyclerAdapter recyclerAdapter) {
        // The resource pattern must accept the type that getId returns, or String.format throws.
        setText(R.id.tv_title_num, String.format(fmt, workScoreBean.getId()));
        setText(R.id.tv_score, String.valueOf(workScoreBean.getScore()));
    }
}
