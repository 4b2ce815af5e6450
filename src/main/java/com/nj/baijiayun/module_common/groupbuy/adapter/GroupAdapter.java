/*
 * Feeds group-buy items to a RecyclerView. Each item is shown by a GroupItemView that receives its
 * content, the current time and the join listener when it is bound.
 */
package com.nj.baijiayun.module_common.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupItemBean;
import com.nj.baijiayun.module_common.groupbuy.widget.GroupItemView;

public class GroupAdapter extends CommonRecyclerAdapter<GroupItemBean, GroupAdapter.ViewHolder> {

    private GroupItemView.OnJoinGroupListener joinGroupListener = null;


    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new GroupItemView(mContext));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GroupItemBean bean, int position) {
        GroupItemView view = (GroupItemView) holder.itemView;
        view.showContent(bean);
        // The current time in milliseconds is passed on every bind, so a recycled view is
        // refreshed against the clock instead of keeping its previous bind's time.
        view.updateTime(System.currentTimeMillis());
        // The listener is read at bind time, so views bound before setJoinGroupListener keep the
        // old listener until they are rebound.
        view.setOnJoinGroupListener(joinGroupListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // The item view is built without a parent, so its layout parameters are set here to
            // fill the list's width and wrap its content height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setJoinGroupListener(GroupItemView.OnJoinGroupListener joinGroupListener) {
        this.joinGroupListener = joinGroupListener;
    }

}
