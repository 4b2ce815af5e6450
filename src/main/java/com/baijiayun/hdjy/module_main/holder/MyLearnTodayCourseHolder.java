/*
 * Binds one of today's courses in the learn list. The course name decides which parts of the row
 * are visible, the numeric course type picks a type icon, and the date, title and description are
 * filled as text.
 */
package com.baijiayun.hdjy.module_main.holder;

import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.MyLearnBean;

public class MyLearnTodayCourseHolder extends BaseMultTypeViewHolder<MyLearnBean> {


    public MyLearnTodayCourseHolder(ViewGroup parent) {
        super(parent, R.layout.main_my_learn_today_item);
    }






    @Override
    public void bindData(MyLearnBean model, int position, BaseRecyclerAdapter baseRecyclerAdapter) {

        // A null or empty name hides the type icon and shows the arrow, title and description
        // block. Any other name only makes the icon visible, and the other views keep whatever
        // visibility they had before.
        if (model.getCourseName() == null || "".equals(model.getCourseName())) {
            getView(R.id.course_type_iv).setVisibility(View.GONE);
            getView(R.id.arrow_right).setVisibility(View.VISIBLE);
            getView(R.id.my_learn_course_title_tv).setVisibility(View.VISIBLE);
            getView(R.id.arrow_right).setVisibility(View.VISIBLE);
            getView(R.id.course_des_rl).setVisibility(View.VISIBLE);
        } else {
            getView(R.id.course_type_iv).setVisibility(View.VISIBLE);
        }


        // The course type must be a numeric string or parseInt throws. The values 4, 1 and 7
        // select icons, and any other number leaves the icon as it was previously set.
        if (Integer.parseInt(model.getCourseType()) == 4) {
            //公开课
            setImageResource(R.id.course_type_iv, R.drawable.common_public_class_icon);

        } else if (Integer.parseInt(model.getCourseType()) == 1) {
            //直播
            setImageResource(R.id.course_type_iv, R.drawable.common_live_class_icon);

        } else if (Integer.parseInt(model.getCourseType()) == 7) {
            //线下课
            setImageResource(R.id.course_type_iv, R.drawable.common_face_class_icon);

        }
        setText(R.id.course_date_tv, model.getCourseTime());
        setText(R.id.my_learn_course_title_tv, model.getTittle());
        setText(R.id.my_learn_course_des_tv, model.getCourseDescrition());

    }
}
