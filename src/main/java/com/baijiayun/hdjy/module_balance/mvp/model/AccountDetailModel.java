/*
 * Supplies the account detail presenter with the change records request. It takes the
 * BalanceApiService implementation from the shared HttpManager and returns that Observable without
 * subscribing, so the HTTP call runs only once a subscriber attaches.
 */
package com.baijiayun.hdjy.module_balance.mvp.model;

import com.baijiayun.hdjy.module_balance.api.BalanceApiService;
import com.baijiayun.hdjy.module_balance.bean.ChangeItemBean;
import com.baijiayun.hdjy.module_balance.mvp.contract.AccountDetailContract;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class AccountDetailModel implements AccountDetailContract.IAccountDetailModel {
    @Override
    public Observable<ListResult<ChangeItemBean>> getAccountDetailInfo() {
        return HttpManager.getInstance().getService(BalanceApiService.class).getAccountDetailInfo();
    }
}
