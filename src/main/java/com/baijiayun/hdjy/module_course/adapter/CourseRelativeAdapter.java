/*
 * Shows related courses in a RecyclerView where each row is a CommonItemLayout built in code
 * rather than inflated from XML. Binding hands the CourseItem to that view's setData.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

public class CourseRelativeAdapter extends CommonRecyclerAdapter<CourseInfoBean.CourseItem, CourseRelativeAdapter.ViewHolder> {

    public CourseRelativeAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The item view is built from the adapter context and gets no layout params from the
        // parent here.
        return new ViewHolder(new CommonItemLayout(mContext));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CourseInfoBean.CourseItem data, int position) {
        // The cast holds because onCreateDefaultViewHolder only creates CommonItemLayout item
        // views.
        CommonItemLayout itemLayout = (CommonItemLayout) holder.itemView;
        itemLayout.setData(data);
    }

    /**
     * Keeps no view references; all binding goes through itemView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
