/*
 * Lets the user buy one duration option of a membership type. processLogic reads the VipInfoBean
 * from the "member" extra, hands it to the presenter, fills the header texts and loads its child
 * options into MemberOptionAdapter. Option taps go to selectVip and the buy button to handleBuy.
 * The highlight in the adapter changes only through handleSelectionChanged, since mAdapter is
 * private. startPayActivity opens the checkout screen with the order fields it is given.
 */
package com.baijiayun.hdjy.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.adapter.MemberOptionAdapter;
import com.baijiayun.hdjy.module_user.bean.VipInfoBean;
import com.baijiayun.hdjy.module_user.mvp.contract.MemberStoreContract;
import com.baijiayun.hdjy.module_user.mvp.presenter.MemberStorePresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

/**
 * 开通会员（extra "member"）：选一个时长，购买下单后去收银台
 */
@Route(path = "/user/memberstore")
public class MemberStoreActivity extends BjyMvpActivity<MemberStoreContract.IMemberStorePresenter> implements MemberStoreContract.IMemberStoreView {

    /**
     * 收银台在订单模块，按类名打开
     */
    private static final String PAY_ACTIVITY = "com.baijiayun.hdjy.module_order.activity.PayOrderActivity";

    private TopBarView mTopBarView;
    private MemberOptionAdapter mAdapter;

    @Override
    protected MemberStoreContract.IMemberStorePresenter onCreatePresenter() {
        return new MemberStorePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_member_store);
        mTopBarView = getViewById(R.id.topbarview);
        mTopBarView.getCenterTextView().setText(R.string.user_member_store);
        RecyclerView recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL).setLineWidthDp(10));
        mAdapter = new MemberOptionAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<VipInfoBean.ChildBean>() {
            @Override
            public void onItemClick(int position, View view, VipInfoBean.ChildBean item) {
                // The tap does not touch the highlight itself; the adapter row changes only when
                // handleSelectionChanged is called back with a position.
                mPresenter.selectVip(position);
            }
        });
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleBuy();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The "member" extra is required: vipInfo is dereferenced on the following lines, so a
        // missing extra throws NullPointerException here.
        VipInfoBean vipInfo = (VipInfoBean) getIntent().getSerializableExtra("member");
        // The presenter gets the same bean whose child list fills the adapter, so positions passed
        // to selectVip index that same list.
        mPresenter.setVipInfo(vipInfo);
        ((TextView) findViewById(R.id.tv_member_name)).setText(vipInfo.getClassify_name());
        ((TextView) findViewById(R.id.tv_discount)).setText(getString(R.string.user_member_discount,
                vipInfo.getCourse_discount(), vipInfo.getBook_discount()));
        ((TextView) findViewById(R.id.tv_rule)).setText(vipInfo.getRule());
        mAdapter.addAll(vipInfo.getChild(), true);
    }

    @Override
    public void handleSelectionChanged(int position, boolean isSelected) {
        // MemberOptionAdapter keeps one highlighted position and redraws only the row at the given
        // position.
        mAdapter.setSelected(position, isSelected);
    }

    /**
     * 收银台读 orderNum、orderPrice、shopType、shopId、orderId
     */
    @Override
    public void startPayActivity(String orderNumber, int orderPrice, String shopType, int shopId, int orderId) {
        // Because the component is given as a class-name string, a missing PayOrderActivity shows
        // up only at runtime, as ActivityNotFoundException from startActivity.
        Intent intent = new Intent();
        intent.setClassName(this, PAY_ACTIVITY);
        intent.putExtra("orderNum", orderNumber);
        intent.putExtra("orderPrice", orderPrice);
        // shopType arrives as a String but is sent as an int: "3" becomes 3, and a non-numeric
        // value throws NumberFormatException before anything starts.
        intent.putExtra("shopType", Integer.parseInt(shopType));
        intent.putExtra("shopId", shopId);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }
}
