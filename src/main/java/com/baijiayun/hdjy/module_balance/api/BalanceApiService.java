/*
 * Declares the four balance GET endpoints as Retrofit calls that return RxJava Observables. Single
 * objects come wrapped in BaseResult and lists come in ListResult. The paths come from
 * BalanceApiUrl, and models get an implementation through HttpManager.getService.
 */
package com.baijiayun.hdjy.module_balance.api;

import com.baijiayun.hdjy.module_balance.bean.ChangeItemBean;
import com.baijiayun.hdjy.module_balance.bean.ChargeInfoBean;
import com.nj.baijiayun.module_common.bean.BalanceConfigBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.bean.UserAccountBean;

import retrofit2.http.GET;

import io.reactivex.Observable;

public interface BalanceApiService {

    @GET(BalanceApiUrl.BALANCE_CONFIG)
    Observable<BaseResult<BalanceConfigBean>> getBalanceConfig();

    @GET(BalanceApiUrl.BALANCE_ACCOUNT)
    Observable<BaseResult<UserAccountBean>> getAccountInfo();

    @GET(BalanceApiUrl.BALANCE_CHARGE_INFO)
    Observable<ListResult<ChargeInfoBean>> getChargeInfo();

    @GET(BalanceApiUrl.BALANCE_ACCOUNT_DETAIL)
    Observable<ListResult<ChangeItemBean>> getAccountDetailInfo();
}
