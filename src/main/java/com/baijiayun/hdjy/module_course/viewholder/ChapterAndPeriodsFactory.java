/*
 * Picks the view holder class for each chapter item of the "systemDatum" adapter group, based only
 * on the item's course type.
 */
package com.baijiayun.hdjy.module_course.viewholder;

import com.baijiayun.hdjy.module_course.fragment.bean.SystemChapterBean;
import com.nj.baijiayun.annotations.ModelMultiTypeAdapterCreate;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeModelHolderFactory;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;

/**
 * @Description:课程详情大纲工厂类
 */
@ModelMultiTypeAdapterCreate(group = "systemDatum")
public class ChapterAndPeriodsFactory extends BaseMultipleTypeModelHolderFactory<SystemChapterBean> {

    @Override
    public Class<? extends BaseMultipleTypeViewHolder> getMultipleTypeHolderClass(SystemChapterBean item) {
        //分公开课和系统课列表
        if(item.getCourse_type() == 4) {
            // A course_type of exactly 4 selects the public-course holder, which shows a play time
            // string. Every other value, including unexpected ones, falls through to the
            // expandable SystemChapterHolder.
            return SystemChapterPublicHolder.class;
        }else {
            return SystemChapterHolder.class;
        }
    }
}
