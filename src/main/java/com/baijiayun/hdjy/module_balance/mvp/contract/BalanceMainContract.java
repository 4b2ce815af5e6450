/*
 * Defines the MVP roles for the balance main screen. The model exposes the account request and the
 * recharge tier request as Observables. The presenter loads the data, is told about the chosen
 * tier through handleItemClick, and answers the recharge and protocol taps. The view shows a
 * combined BalanceMainBean and opens the payment or protocol screen when the presenter asks it to.
 * BasePresenter ties the presenter to this view and model type.
 */
package com.baijiayun.hdjy.module_balance.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_balance.bean.BalanceMainBean;
import com.baijiayun.hdjy.module_balance.bean.ChargeInfoBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.bean.UserAccountBean;

import io.reactivex.Observable;

public interface BalanceMainContract {
    interface IBalanceMainModel extends BaseModel {

        Observable<BaseResult<UserAccountBean>> getAccountInfo();

        Observable<ListResult<ChargeInfoBean>> getChargeInfo();

    }

    interface IBalanceMainView extends MultiStateView {
        void showContent(BalanceMainBean data);

        /*跳转充值页面*/
        void startChargePayActivity(String itemId);

        /*跳转协议页面*/
        void startProtocolActivity(String name, String protocolAddress);
    }

    abstract class ABalanceMainPresenter extends BasePresenter<IBalanceMainView, IBalanceMainModel> {

        /**
         * 获取余额数据
         */
        public abstract void getBalanceInfo();

        /**
         * 去充值
         */
        public abstract void handleChargeClick();

        /**
         * 处理协议点击
         */
        public abstract void handleProtocolClick();

        /**
         * 选中具体充值余额
         */
        public abstract void handleItemClick(ChargeInfoBean bean);
    }
}
