/*
 * Shows one course from the home list in a CommonItemLayout built in code rather than inflated.
 * The row is full width and content height, with 10 dp margins on the top, left and right. Tapping
 * the row opens the course detail route, passing the course id as a string.
 */
package com.baijiayun.hdjy.module_main.holder;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.hdjy.module_main.bean.WrapIndexBean;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

public class CourseViewHolder extends BaseMultTypeViewHolder<WrapIndexBean> {

    public CourseViewHolder(ViewGroup parent) {
        super(parent, new CommonItemLayout(parent.getContext()));
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((CommonItemLayout) itemView).setLayoutParams(layoutParams);
        // The margins go onto the params object already assigned to the view, so they take effect
        // at layout without a second assignment.
        int margin = DensityUtil.dp2px(10);
        layoutParams.topMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;

    }

    /**
     * 注意不要绑定空数据
     *
     */
    @Override
    public void bindData(final WrapIndexBean wrapIndexBean, int position, BaseRecyclerAdapter baseRecyclerAdapter) {
        // A wrapper with no course leaves the view untouched, including any click listener set by
        // an earlier bind.
        if (wrapIndexBean.getIndexBean() == null)
            return;
        final CommonItemLayout layout = (CommonItemLayout) this.itemView;
        layout.setData(wrapIndexBean.getIndexBean());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/course/info")
                        .withString("course_id", String.valueOf(wrapIndexBean.getIndexBean().getId()))
                        .navigation();
            }
        });
    }


}
