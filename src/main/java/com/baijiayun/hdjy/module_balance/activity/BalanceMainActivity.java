/*
 * Balance screen: shows the user's balance, the name and icon from the server config, and a
 * three-column grid of recharge tiers. Clicks on a tier, the charge button or the rules link go to
 * the presenter. startChargePayActivity and startProtocolActivity are the navigation entries it
 * can call. The top bar's right text opens AccountDetailActivity. The balance is loaded in
 * processLogic, on retry, and whenever an RxBus order message reports BUY_SUCCESS with shop type
 * 2. Each successful load also sets RESULT_OK with the balance.
 */
package com.baijiayun.hdjy.module_balance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_balance.R;
import com.baijiayun.hdjy.module_balance.adapter.BalanceRechargeAdapter;
import com.baijiayun.hdjy.module_balance.bean.BalanceMainBean;
import com.baijiayun.hdjy.module_balance.bean.ChargeInfoBean;
import com.baijiayun.hdjy.module_balance.mvp.contract.BalanceMainContract;
import com.baijiayun.hdjy.module_balance.mvp.presenter.BalanceMainPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.activity.WebViewActivity;
import com.nj.baijiayun.module_common.config.RouterConstant;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;

import io.reactivex.functions.Consumer;

/**
 * 我的余额：当前余额、充值档位、去充值、充值说明；右上角进入余额明细。
 * 被支付页以 startActivityForResult 打开时，返回 RESULT_OK 和当前余额 balance_remain。
 */
@Route(path = RouterConstant.PAGE_MY_BALANCE)
public class BalanceMainActivity extends BjyMvpActivity<BalanceMainContract.ABalanceMainPresenter> implements BalanceMainContract.IBalanceMainView {
    /**
     * Intent extra key for the int balance placed in the result.
     */
    public static final String EXTRA_BALANCE_REMAIN = "balance_remain";

    private TopBarView mTopBarView;
    private MultipleStatusView mMultipleStatusView;
    private ImageView mBalanceIconIv;
    private TextView mBalanceNameTv;
    private TextView mBalanceTv;
    private RecyclerView mRecyclerView;
    private TextView mChargeTv;
    private TextView mRulesTv;
    private BalanceRechargeAdapter mAdapter;

    @Override
    protected BalanceMainContract.ABalanceMainPresenter onCreatePresenter() {
        return new BalanceMainPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.balance_activity_main);
        mTopBarView = getViewById(R.id.top_bar_view);
        mMultipleStatusView = getViewById(R.id.multiplestatusview);
        // The content layout is set before the views below are looked up.
        mMultipleStatusView.setContentViewResId(R.layout.balance_layout_main_content);
        mBalanceIconIv = getViewById(R.id.iv_balance_icon);
        mBalanceNameTv = getViewById(R.id.tv_balance_name);
        mBalanceTv = getViewById(R.id.tv_balance);
        mRecyclerView = getViewById(R.id.recyclerView);
        mChargeTv = getViewById(R.id.tv_charge);
        mRulesTv = getViewById(R.id.tv_rules);
        // Three tiers per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new BalanceRechargeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                } else if (action == TopBarView.ACTION_RIGHT_TEXT) {
                    // 余额明细
                    startActivity(new Intent(BalanceMainActivity.this, AccountDetailActivity.class));
                }
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<ChargeInfoBean>() {
            @Override
            public void onItemClick(int position, View view, ChargeInfoBean bean) {
                mPresenter.handleItemClick(bean);
            }
        });
        mChargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleChargeClick();
            }
        });
        mRulesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleProtocolClick();
            }
        });
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getBalanceInfo();
            }
        });
        // 充值完成后刷新余额
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage message) {
                if (message.getActionType() == RxOrderMessage.BUY_SUCCESS && message.getShopType() == 2) {
                    mPresenter.getBalanceInfo();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // First load; later reloads come from retry and the RxBus subscription.
        mPresenter.getBalanceInfo();
    }

    @Override
    public void showContent(BalanceMainBean data) {
        mMultipleStatusView.showContent();
        // A missing user account shows 0 and also returns 0 to the caller. The integral field is
        // used as the balance.
        int remain = data.getUserAccount() == null ? 0 : data.getUserAccount().getIntegral();
        // Without config, the name and icon keep their layout values, and the adapter still
        // receives the null config before the tiers are added.
        if (data.getConfig() != null) {
            mBalanceNameTv.setText(data.getConfig().getBalance_name());
            GlideManager.getInstance().setCommonPhoto(mBalanceIconIv, this, data.getConfig().getBalance_img());
        }
        mBalanceTv.setText(PriceUtil.getCommonPrice(remain));
        mAdapter.setBalanceConfig(data.getConfig());
        mAdapter.addAll(data.getChargeInfo(), true);
        // 支付页据此更新余额
        Intent result = new Intent();
        result.putExtra(EXTRA_BALANCE_REMAIN, remain);
        // Set on every successful load, so the caller receives the latest balance. If the screen
        // closes before any load succeeds, the default RESULT_CANCELED stays.
        setResult(RESULT_OK, result);
    }

    @Override
    public void startChargePayActivity(String itemId) {
        // The tier id arrives as a string and is parsed to int for the shopId extra; a non-numeric
        // id throws NumberFormatException.
        ARouter.getInstance().build(RouterConstant.PAGE_CHARGE_CONFIRM)
                .withInt("shopId", Integer.parseInt(itemId))
                .navigation(this);
    }

    @Override
    public void startProtocolActivity(String name, String protocolAddress) {
        // Opens the rules address in the shared web view, passing the name along.
        WebViewActivity.openActivity(this, protocolAddress, name);
    }

    /**
     * These state methods only switch the MultipleStatusView; the presenter picks which one to
     * call.
     */
    @Override
    public void showLoadView() {
        mMultipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStatusView.showError();
    }
}
