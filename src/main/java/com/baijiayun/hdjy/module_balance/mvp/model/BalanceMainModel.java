/*
 * Implements the balance main model by passing each request to the BalanceApiService from the
 * shared HttpManager, one call per method, with no caching or transformation. Each method returns
 * a new Observable without subscribing to it. Callers therefore choose the threading and when the
 * request runs, and they can combine the account and tier results.
 */
package com.baijiayun.hdjy.module_balance.mvp.model;

import com.baijiayun.hdjy.module_balance.api.BalanceApiService;
import com.baijiayun.hdjy.module_balance.bean.ChargeInfoBean;
import com.baijiayun.hdjy.module_balance.mvp.contract.BalanceMainContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.bean.UserAccountBean;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class BalanceMainModel implements BalanceMainContract.IBalanceMainModel {
    @Override
    public Observable<BaseResult<UserAccountBean>> getAccountInfo() {
        // getService is looked up again on every call instead of being kept in a field, so this
        // model holds no state.
        return HttpManager.getInstance().getService(BalanceApiService.class).getAccountInfo();
    }

    @Override
    public Observable<ListResult<ChargeInfoBean>> getChargeInfo() {
        return HttpManager.getInstance().getService(BalanceApiService.class).getChargeInfo();
    }
}
