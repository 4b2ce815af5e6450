/*
 * Binds each LearningCardBean to a user_item_learning_card row. Title and content are shown as
 * they are, while the card number and exchange date are wrapped in string-resource formats. Only
 * texts are set, with no clicks or view state, so rows carry nothing across recycling.
 */
package com.baijiayun.hdjy.module_user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.LearningCardBean;

/**
 * 学习卡列表：卡名、卡号、兑换到的内容、兑换日期
 */
public class LearningCardAdapter extends CommonRecyclerAdapter<LearningCardBean, LearningCardAdapter.ViewHolder> {

    public LearningCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.user_item_learning_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LearningCardBean bean, int position) {
        holder.nameTv.setText(bean.getTitle());
        // The card number fills the user_learning_card_number format rather than being shown bare.
        holder.numberTv.setText(mContext.getString(R.string.user_learning_card_number, bean.getCard_number()));
        holder.contentTv.setText(bean.getContent());
        // exchange_time goes through TimeUtils.getDate before it fills the user_learning_card_time
        // format.
        holder.timeTv.setText(mContext.getString(R.string.user_learning_card_time, TimeUtils.getDate(bean.getExchange_time())));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView numberTv;
        TextView contentTv;
        TextView timeTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_card_name);
            numberTv = itemView.findViewById(R.id.tv_card_number);
            contentTv = itemView.findViewById(R.id.tv_card_content);
            timeTv = itemView.findViewById(R.id.tv_card_time);
        }
    }
}
