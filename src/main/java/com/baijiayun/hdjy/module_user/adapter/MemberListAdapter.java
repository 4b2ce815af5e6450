/*
 * Binds each VipInfoBean to a row showing its classify name and rule text. It keeps no selection
 * of its own; taps reach the CommonRecyclerAdapter listener that MemberListActivity sets.
 */
package com.baijiayun.hdjy.module_user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.VipInfoBean;

/**
 * 可开通的会员类别：名称和规则
 */
public class MemberListAdapter extends CommonRecyclerAdapter<VipInfoBean, MemberListAdapter.ViewHolder> {

    public MemberListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.user_item_member, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, VipInfoBean bean, int position) {
        // Both texts are set on every bind, so a recycled row never shows the previous item's
        // values.
        holder.nameTv.setText(bean.getClassify_name());
        holder.ruleTv.setText(bean.getRule());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView ruleTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_member_name);
            ruleTv = itemView.findViewById(R.id.tv_member_rule);
        }
    }
}
