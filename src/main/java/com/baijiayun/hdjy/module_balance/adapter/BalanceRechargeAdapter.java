/*
 * Shows recharge tiers as a single-choice list. Each ChargeInfoBean row shows its price, the
 * balance it buys followed by the configured balance name, and the configured icon. The row at
 * currentPosition gets the selected background. The click listener set in the constructor moves
 * the selection, tells the outside listener, and redraws only the old and new rows.
 * setBalanceConfig has to be called before any row is bound, because onBindViewHolder reads config
 * for every row.
 */
package com.baijiayun.hdjy.module_balance.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.hdjy.module_balance.R;
import com.baijiayun.hdjy.module_balance.bean.ChargeInfoBean;
import com.nj.baijiayun.module_common.bean.BalanceConfigBean;

public class BalanceRechargeAdapter extends CommonRecyclerAdapter<ChargeInfoBean,BalanceRechargeAdapter.ViewHolder> {
    /**
     * This is the index of the selected row. It starts at 0, so the first tier shows as selected
     * before any click.
     */
    private int currentPosition = 0;
    private BalanceConfigBean config;

    public BalanceRechargeAdapter(Context context) {
        super(context);
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                int lastPosition = currentPosition;
                currentPosition = position;
                // Clicking the row that is already selected changes nothing, so the outside
                // listener does not fire again for it.
                if (lastPosition!= currentPosition){
                    if (onItemClickListener!=null)
                        onItemClickListener.onItemClick(position,v,mItems.get(position));
                    // Both rows are rebound so the selected background moves from one to the
                    // other. For example, going from 0 to 2 refreshes only rows 0 and 2.
                    notifyItemChanged(lastPosition);
                    notifyItemChanged(currentPosition);
                }
            }
        };
    }


    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.balance_recycler_item_balance_recharge, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ChargeInfoBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.balanceIconIv,mContext,config.getBalance_img());
        holder.moneyAmountTv.setText(PriceUtil.getCommonPrice(item.getPrice()));
        String balance = PriceUtil.getYuanPrice(item.getBalance_price())+ config.getBalance_name();
        holder.balanceCountTv.setText(balance);
        // Both branches set a background because a recycled view still holds the background of
        // whatever row it showed before.
        if (position == currentPosition){
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.balance_charge_selected));
        }else {
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.balance_charge_normal));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView moneyAmountTv;
        TextView balanceCountTv;
        ImageView balanceIconIv;
        public ViewHolder(View itemView) {
            super(itemView);
            moneyAmountTv = itemView.findViewById(R.id.tv_money_amount);
            balanceCountTv = itemView.findViewById(R.id.tv_balance_count);
            balanceIconIv = itemView.findViewById(R.id.iv_balance_icon);
        }
    }


    public void setBalanceConfig(BalanceConfigBean config) {
        this.config = config;
    }
}
