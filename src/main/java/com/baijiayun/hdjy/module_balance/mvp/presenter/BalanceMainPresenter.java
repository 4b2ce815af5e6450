/*
 * Builds the balance screen from three sources fetched together: the balance config, the user
 * account and the list of charge options. They are zipped into one BalanceMainBean wrapped in a
 * BaseResult. On success the bean is kept in balanceData and the first charge option becomes the
 * default selection. Item clicks replace that selection, the charge click opens payment for it,
 * and the protocol click reads the config from balanceData. handleProtocolClick therefore needs
 * getBalanceInfo to have succeeded first.
 */
package com.baijiayun.hdjy.module_balance.mvp.presenter;

import com.baijiayun.hdjy.module_balance.bean.BalanceMainBean;
import com.baijiayun.hdjy.module_balance.bean.ChargeInfoBean;
import com.baijiayun.hdjy.module_balance.mvp.contract.BalanceMainContract;
import com.baijiayun.hdjy.module_balance.mvp.model.BalanceMainModel;
import com.nj.baijiayun.module_common.bean.BalanceConfigBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.bean.UserAccountBean;
import com.nj.baijiayun.module_common.helper.BalanceConfigHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.Observable;

import java.util.List;

public class BalanceMainPresenter extends BalanceMainContract.ABalanceMainPresenter {
    /**
     * Combined result of the last successful load; it stays null until a load succeeds.
     */
    private BalanceMainBean balanceData;
    /**
     * Charge option the charge button pays for; it stays null until a load returns at least one
     * option or the user taps one.
     */
    private ChargeInfoBean selectedCharge;

    public BalanceMainPresenter(BalanceMainContract.IBalanceMainView mView) {
        this.mView = mView;
        this.mModel = new BalanceMainModel();
    }

    @Override
    public void getBalanceInfo() {

        // zip waits for one emission from each of the three sources and combines them in order; an
        // error from any source makes the zipped observable fail, which ends in onFail.
        Observable<BaseResult<BalanceMainBean>> observable = Observable.zip(BalanceConfigHelper.getBalanceConfig(),
                mModel.getAccountInfo(),
                mModel.getChargeInfo(),
                new Function3<BalanceConfigBean, BaseResult<UserAccountBean>, ListResult<ChargeInfoBean>, BaseResult<BalanceMainBean>>() {

                    @Override
                    public BaseResult<BalanceMainBean> apply(BalanceConfigBean balanceConfigBean,
                                                             BaseResult<UserAccountBean> userAccountBean,
                                                             ListResult<ChargeInfoBean> chargeInfoBeans) throws Exception {
                        BaseResult<BalanceMainBean> result = new BaseResult<>();
                        BalanceMainBean balanceMainBean = new BalanceMainBean();
                        balanceMainBean.setChargeInfo(chargeInfoBeans.getList());
                        balanceMainBean.setConfig(balanceConfigBean);
                        balanceMainBean.setUserAccount(userAccountBean.getData());
                        // When the account call reports 200, the result takes the charge list's
                        // code and message; otherwise the account call's status and message win.
                        // For example, an account status of 401 gives the result status 401 even
                        // if the charge list loaded.
                        if (userAccountBean.getStatus() == 200) {
                            result.setStatus(chargeInfoBeans.getCode());
                            result.setMsg(chargeInfoBeans.getMsg());
                        } else {
                            result.setStatus(userAccountBean.getStatus());
                            result.setMsg(userAccountBean.getMsg());
                        }
                        result.setData(balanceMainBean);
                        return result;
                    }
                });

        HttpManager.getInstance().commonRequest(observable, new BJYNetObserver<BaseResult<BalanceMainBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSuccess(BaseResult<BalanceMainBean> data) {
                balanceData = data.getData();
                mView.showContent(balanceData);
                List<ChargeInfoBean> chargeInfo = balanceData.getChargeInfo();
                // Preselects the first option so the charge button works without a tap; a null or
                // empty list leaves any earlier selection in place.
                if (chargeInfo != null && chargeInfo.size() > 0) {
                    selectedCharge = chargeInfo.get(0);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void handleItemClick(ChargeInfoBean bean) {
        selectedCharge = bean;
    }

    @Override
    public void handleChargeClick() {
        // Nothing happens until an option has been selected, either by a load or by a click.
        if (selectedCharge == null) {
            return;
        }
        mView.startChargePayActivity(selectedCharge.getId());
    }

    @Override
    public void handleProtocolClick() {
        // Reads the config saved by the last successful load and passes its first-party and
        // balance-rules values to the protocol screen.
        mView.startProtocolActivity(balanceData.getConfig().getFirst_party(), balanceData.getConfig().getBalance_rules());
    }
}
