/*
 * Public-course chapter row in the "systemDatum" group, reusing the course_outchild_item period
 * layout. It shows the chapter title and a play time string, and it always hides the download
 * button. ChapterAndPeriodsFactory routes chapters whose course_type is 4 here.
 */
package com.baijiayun.hdjy.module_course.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemChapterBean;
import com.nj.baijiayun.annotations.AdapterCreate;
import com.nj.baijiayun.module_common.helper.LiveTimeHelper;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;

/**
 * @Description:公开课章节，显示标题和开播时间
 */
@AdapterCreate(group = "systemDatum")
public class SystemChapterPublicHolder extends BaseMultipleTypeViewHolder<SystemChapterBean> {

    public SystemChapterPublicHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int bindLayout() {
        return R.layout.course_outchild_item;
    }

    @Override
    public void bindData(SystemChapterBean item, int position, BaseRecyclerAdapter m_this) {

        // All three text views get the subtitle colour on each bind; course_time keeps whatever
        // text the layout gives it, since only its colour is set here.
        setTextColor(R.id.course_time,ContextCompat.getColor(getContext(),R.color.main_text_color_subtitle));
        setTextColor(R.id.time,ContextCompat.getColor(getContext(),R.color.main_text_color_subtitle));
        setTextColor(R.id.end_time_tv,ContextCompat.getColor(getContext(),R.color.main_text_color_subtitle));
        setText(R.id.time, item.getChapterTitle());
        setVisible(R.id.downVideo, false);
        // LiveTimeHelper.getPublicTime builds the end_time_tv text from the chapter's start_play
        // and end_play values.
        setText(R.id.end_time_tv, LiveTimeHelper.getPublicTime(item.getStart_play(), item.getEnd_play()));

    }


}
