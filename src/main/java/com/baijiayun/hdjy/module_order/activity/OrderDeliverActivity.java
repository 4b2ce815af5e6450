/*
 * Shows delivery details for one order. The order number and the list of delivery entries both
 * come from intent extras under EXTRA_ORDER_NUMBER and EXTRA_DELIVER_INFO, and the entries go to
 * an OrderDeliverAdapter in a vertical RecyclerView with 1dp dividers. initView builds the list
 * and processLogic fills it.
 */
package com.baijiayun.hdjy.module_order.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.adapter.OrderDeliverAdapter;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

import java.util.ArrayList;

public class OrderDeliverActivity extends BjyBaseActivity {
    public static final String EXTRA_ORDER_NUMBER = "order_number";
    public static final String EXTRA_DELIVER_INFO = "deliver_info";

    private TopBarView topBarView;
    private TextView orderNumberTv;
    private RecyclerView recyclerView;
    private OrderDeliverAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_activity_order_deliver);
        topBarView = getViewById(R.id.topbarview);
        orderNumberTv = getViewById(R.id.tv_order_number);
        recyclerView = getViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL, false)
                .setLineWidthDp(1)
                .setLineColor(ContextCompat.getColor(this, R.color.common_line_color3)));

        adapter = new OrderDeliverAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Any top bar action goes back, not only the left button.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The delivery entries are read as a parcelable list and appended to the adapter, and the
        // order number is shown after a label prefix.
        ArrayList beans = getIntent().getParcelableArrayListExtra(EXTRA_DELIVER_INFO);
        adapter.addAll(beans);
        orderNumberTv.setText(" 订单编号：" + getIntent().getStringExtra(EXTRA_ORDER_NUMBER));
    }
}
