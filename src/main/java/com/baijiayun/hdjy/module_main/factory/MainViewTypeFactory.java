/*
 * Maps the main module's list items to view type numbers for a multi-type recycler adapter and
 * pairs each number with a holder class through @TypeHolder. getViewType picks the number from the
 * item's class and from a flag or code the item carries. GradeBean splits on isParent, MyLearnBean
 * on its own view type code, and WrapIndexBean on whether its code is 4. Building the holder is
 * left to the base factory.
 */
package com.baijiayun.hdjy.module_main.factory;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.AbstractDefaultViewTypeRegisterFactory;
import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.TypeHolder;
import com.baijiayun.hdjy.module_main.bean.GradeBean;
import com.baijiayun.hdjy.module_main.bean.MyLearnBean;
import com.baijiayun.hdjy.module_main.bean.WrapIndexBean;
import com.baijiayun.hdjy.module_main.holder.BannerViewHolder;
import com.baijiayun.hdjy.module_main.holder.CourseViewHolder;
import com.baijiayun.hdjy.module_main.holder.MyLearnTittleHolder;
import com.baijiayun.hdjy.module_main.holder.MyLearnTodayCourseHolder;
import com.baijiayun.hdjy.module_main.holder.SubjectHolder;
import com.baijiayun.hdjy.module_main.holder.TittleHolder;

/**
 * 我的主页面相关
 */

public class MainViewTypeFactory extends AbstractDefaultViewTypeRegisterFactory {
    public static int VIEW_TYPE_ERROR = -1;

    @TypeHolder(TittleHolder.class)
    public static int VIEW_TYPE_GRIDE_TITTLE=0;

    @TypeHolder(SubjectHolder.class)
    public static int VIEW_TYPE_GRIDE_ITEM=1;

    @TypeHolder(MyLearnTittleHolder.class)
    public static int VIEW_TYPE_MYLEARN_TITLE_ITEM = 2;

    @TypeHolder(MyLearnTodayCourseHolder.class)
    public static int VIEW_TYPE_MYLEARN_TODAY_ITEM = 3;

    @TypeHolder(BannerViewHolder.class)
    public static int VIEW_TYPE_BANNER_ITEM = 4;


    @TypeHolder(CourseViewHolder.class)
    public static int VIEW_TYPE_COURSE_ITEM=5;


    /**
     * Adds nothing to the base factory; kept only as an override point.
     */
    @Override
    public BaseMultTypeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return super.createViewHolder(parent, viewType);
    }

    @Override
    public int getViewType(Object item) {

        int type = VIEW_TYPE_ERROR;

        if (item instanceof GradeBean) {
            GradeBean bean=(GradeBean)item;
           if(bean.isParent()){
                type = VIEW_TYPE_GRIDE_TITTLE;
                  }else{
                type = VIEW_TYPE_GRIDE_ITEM;
            }
        }else if(item instanceof MyLearnBean){
            MyLearnBean bean=((MyLearnBean) item);

            // Codes other than 2 and 3 fall through and leave the type at VIEW_TYPE_ERROR.
            switch (bean.getViewType()){
                case 2:
                    type=VIEW_TYPE_MYLEARN_TITLE_ITEM;
                    break;
                case 3:
                    type=VIEW_TYPE_MYLEARN_TODAY_ITEM;
                    break;
            }

        } else if(item instanceof WrapIndexBean){
            WrapIndexBean bean =(WrapIndexBean)item;
            int viewtype=bean.getViewType();
            // 4 表示轮播图
            if(viewtype==4){
                type=VIEW_TYPE_BANNER_ITEM;
            }else{
                type = VIEW_TYPE_COURSE_ITEM;
            }
        }
        // Objects of any other class, including null, return VIEW_TYPE_ERROR.
        return type;

    }
}
