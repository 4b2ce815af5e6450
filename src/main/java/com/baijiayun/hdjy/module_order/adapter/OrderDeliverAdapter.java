/*
 * Shows delivery progress as a plain list with one row per DeliveryInfo, giving its action text
 * and creation time; rows hold no state and handle no clicks.
 */
package com.baijiayun.hdjy.module_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.bean.DeliveryInfo;

public class OrderDeliverAdapter extends CommonRecyclerAdapter<DeliveryInfo,OrderDeliverAdapter.ViewHolder> {

    public OrderDeliverAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.order_recycler_item_deliver, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, DeliveryInfo deliveryInfo, int position) {
        holder.descTv.setText(deliveryInfo.getOrder_action());
        holder.timeTv.setText(deliveryInfo.getCreated_at());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView descTv;
        TextView timeTv;

        public ViewHolder(View itemView) {
            super(itemView);

            descTv = itemView.findViewById(R.id.tv_desc);
            timeTv = itemView.findViewById(R.id.tv_time);

        }
    }
}
