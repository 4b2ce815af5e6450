/*
 * Renders the duration options of a membership with at most one row highlighted. mSelected holds
 * the highlighted position and changes only in setSelected. onBindViewHolder compares each row's
 * position with it to set that row's selected state.
 */
package com.baijiayun.hdjy.module_user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.VipInfoBean;

/**
 * 会员时长选项：名称、天数、价格；选中的一项高亮
 */
public class MemberOptionAdapter extends CommonRecyclerAdapter<VipInfoBean.ChildBean, MemberOptionAdapter.ViewHolder> {

    /**
     * -1 means nothing is highlighted; adapter positions start at 0, so it matches no row.
     */
    private int mSelected = -1;

    public MemberOptionAdapter(Context context) {
        super(context);
    }

    /**
     * Selecting moves mSelected to the position. Deselecting clears it only when it is that same
     * position: with 2 highlighted, setSelected(1, false) leaves 2 as it is. Only the given
     * position is refreshed.
     */
    public void setSelected(int position, boolean selected) {
        if (selected) {
            mSelected = position;
        } else if (mSelected == position) {
            mSelected = -1;
        }
        notifyItemChanged(position);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.user_item_member_option, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, VipInfoBean.ChildBean bean, int position) {
        holder.nameTv.setText(bean.getClassify_name());
        holder.dayTv.setText(mContext.getString(R.string.user_member_days, bean.getClassify_day()));
        // The price goes through PriceUtil.getYuanPrice, then fills the user_member_price format.
        holder.priceTv.setText(mContext.getString(R.string.user_member_price, PriceUtil.getYuanPrice(bean.getPrice())));
        // Set on every bind, so a recycled view loses a highlight that belonged to another
        // position.
        holder.itemView.setSelected(position == mSelected);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView dayTv;
        TextView priceTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_option_name);
            dayTv = itemView.findViewById(R.id.tv_option_days);
            priceTv = itemView.findViewById(R.id.tv_option_price);
        }
    }
}
