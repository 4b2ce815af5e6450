/*
 * Binds one class row: its title, a marker shown only when the class has unfinished homework, and
 * a set of teacher slots built into the layout. Each slot is filled from the teacher at the same
 * index, and slots without a teacher are hidden.
 */
package com.nj.baijiayun.module_clazz.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.nj.baijiayun.imageloader.loader.ImageLoader;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.MyClazzBean;
import com.nj.baijiayun.module_common.helper.ChapterDateAndNumHelper;

public class ClazzListHolder extends BaseMultTypeViewHolder<MyClazzBean> {

    /**
     * Role labels are read from resources once per holder rather than on every bind.
     */
    private final String teacherTypeDefault;
    private final String teacherTypeAssistant;

    public ClazzListHolder(ViewGroup parent) {
        super(parent, R.layout.clazz_item_clazz);

        teacherTypeDefault = context.getString(R.string.clazz_teacher_type_default);
        teacherTypeAssistant = context.getString(R.string.clazz_teacher_type_Assistant);
    }

    @Override
    public void bindData(MyClazzBean myClazzBean, int position, BaseRecyclerAdapter recyclerAdapter) {
        setVisible(R.id.view_divider, myClazzBean.isHasUnfinished());
        setVisible(R.id.tv_is_homework, myClazzBean.isHasUnfinished());
        setText(R.id.tv_title, myClazzBean.getTitle());
        ChapterDateAndNumHelper.getChapter(context, myClazzBean.getStart(), myClazzBean.getEnd(), myClazzBean.getTotal_periods());

        LinearLayout llTeachers = (LinearLayout) getView(R.id.ll_teachers);
        setTeacherInfo(myClazzBean, llTeachers);

    }

    /**
     * Each child of llTeachers is a slot laid out as an avatar ImageView, then a role TextView,
     * then a name TextView, reached by child index. With three slots and two teachers, slots 0 and
     * 1 are filled and slot 2 stays hidden. Teachers beyond the number of slots are not shown.
     */
    private void setTeacherInfo(MyClazzBean myClazzBean, LinearLayout llTeachers) {
        for (int i = 0; i < llTeachers.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) llTeachers.getChildAt(i);
            // Hiding each slot first stops a recycled row from still showing teachers from its
            // previous item.
            linearLayout.setVisibility(View.GONE);
            if (myClazzBean.getTeachers() == null || myClazzBean.getTeachers().size() <= i) {
                continue;
            }
            linearLayout.setVisibility(View.VISIBLE);
            ImageView teacherAvatar = (ImageView) linearLayout.getChildAt(0);
            ImageLoader.with(context).load(myClazzBean.getTeachers().get(i).getAvatar()).into(teacherAvatar);
            // Assistants get the assistant label; every other teacher gets the default label.
            if (myClazzBean.getTeachers().get(i).isAssistant()) {
                ((TextView) linearLayout.getChildAt(1)).setText(teacherTypeAssistant);
            } else {
                ((TextView) linearLayout.getChildAt(1)).setText(teacherTypeDefault);
            }

            ((TextView) linearLayout.getChildAt(2)).setText(myClazzBean.getTeachers().get(i).getUser_name());
        }
    }
}
