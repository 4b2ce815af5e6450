/*
 * Fills one course card from a CourseFaceListBean.DataBean, inflating course_fragment_item_layout.
 * bindData wraps the bean in an anonymous CommonItemLayout.WrapBean and hands that to the layout.
 * The layout then reads every field through the wrapper, so it never depends on the bean type
 * itself.
 */
package com.baijiayun.hdjy.module_course.adapter.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseFaceListBean;
import com.nj.baijiayun.module_common.bean.ITheacherInfo;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

import java.util.List;

public class CourseFaceHolder extends BaseMultTypeViewHolder<CourseFaceListBean.DataBean> {

    public CourseFaceHolder(ViewGroup parent) {
        super(parent, R.layout.course_fragment_item_layout);
    }

    @Override
    public void bindData(CourseFaceListBean.DataBean dataBean, int position, BaseRecyclerAdapter adapter) {
        // The cast requires the view with id common_layout to be a CommonItemLayout; any other
        // view type there throws ClassCastException when the card is bound.
        CommonItemLayout commonItemLayout = (CommonItemLayout) getView(R.id.common_layout);
        // Each getter reads dataBean when it is called, so the layout sees the bean's values at
        // the moment it asks for them, not a copy taken here.
        commonItemLayout.setData(new CommonItemLayout.WrapBean() {
            @Override
            public String getTitle() {
                return dataBean.getTitle();
            }

            @Override
            public String getAddress() {
                return dataBean.getAddress();
            }

            @Override
            public String getSales_num() {
                // Sales and store counts are turned into text to fit the String getters, while
                // class count and prices stay int; a sales count of 12 reaches the layout as "12".
                return String.valueOf(dataBean.getSales_num());
            }

            @Override
            public String getStoreNum() {
                return String.valueOf(dataBean.getStore_num());
            }

            @Override
            public int getClassNum() {
                return dataBean.getPeriods_num();
            }

            @Override
            public int getDelPrice() {
                return dataBean.getOld_price();
            }

            @Override
            public int getPrice() {
                return dataBean.getPrice();
            }

            @Override
            public int getCourse_type() {
                return dataBean.getCourse_type();
            }

            @Override
            public long getStart_play() {
                // Start and end play times pass through as longs with no unit change in this
                // holder.
                return dataBean.getStart_play();
            }

            @Override
            public long getEnd_play() {
                return dataBean.getEnd_play();
            }

            @Override
            public int getIs_has_coupon() {
                return dataBean.getIs_has_coupon();
            }

            @Override
            public List<? extends ITheacherInfo> getTeachers() {
                return dataBean.getTeachers();
            }
        });
    }
}
