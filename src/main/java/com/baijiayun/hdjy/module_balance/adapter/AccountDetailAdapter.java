/*
 * Renders the balance change history rows in a RecyclerView. The base CommonRecyclerAdapter
 * inflates each row through onCreateDefaultViewHolder and passes each ChangeItemBean to
 * onBindViewHolder, which fills the four text views cached by the ViewHolder. Amounts are
 * formatted with PriceUtil and the creation time with TimeUtils.
 */
package com.baijiayun.hdjy.module_balance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_balance.R;
import com.baijiayun.hdjy.module_balance.bean.ChangeItemBean;

public class AccountDetailAdapter extends CommonRecyclerAdapter<ChangeItemBean,AccountDetailAdapter.ViewHolder> {
    public AccountDetailAdapter(Context context){
        super(context);
    }
    @Override
    protected AccountDetailAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new AccountDetailAdapter.ViewHolder(mInflater.inflate(R.layout.balance_recycler_item_balance_detail, parent, false));
    }

    @Override
    protected void onBindViewHolder(AccountDetailAdapter.ViewHolder holder, ChangeItemBean item, int position) {
        holder.timeTv.setText(TimeUtils.getDateToString(item.getCreate_at(),"yyyy-MM-dd HH:mm:ss"));
        holder.actionTv.setText(item.getRemark());
        holder.accountRemainTv.setText(mContext.getString(R.string.balance_account_pre, PriceUtil.getCommonPrice(item.getRemaining_sum())));
        // A change_type of 2 gives a "-" prefix and any other value gives "+". For example, type 2
        // with a change price of 10 shows "- " followed by the formatted 10.
        holder.accountTv.setText((item.getChange_type() == 2? "-":"+")+" "+PriceUtil.getCommonPrice(item.getChange_price()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView timeTv;
        TextView actionTv;
        TextView accountRemainTv;
        TextView accountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding a recycled row only sets text
            // and never searches the layout again.
            timeTv = itemView.findViewById(R.id.tv_time);
            accountRemainTv = itemView.findViewById(R.id.tv_account_remain);
            accountTv = itemView.findViewById(R.id.tv_account);
            actionTv = itemView.findViewById(R.id.tv_action);
        }
    }
}
