package com.baijiayun.hdjy.module_balance.api;

import com.baijiayun.hdjy.module_balance.bean.ChangeItemBean;
import com.baijiayun.hdjy.module_balance.bean.ChargeInfoBean;
import com.nj.baijiayun.module_common.bean.BalanceConfigBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.bean.UserAccountBean;

import d.b.f;

import io.a.k;

/**
 * Balance endpoints. Each method uses the matching path in BalanceApiUrl, and none take
 * parameters, so the detail list comes from one request with no paging.
 */
public interface BalanceApiService {

    @f(a = BalanceApiUrl.BALANCE_CONFIG)
    k<BaseResult<BalanceConfigBean>> getBalanceConfig();

    @f(a = BalanceApiUrl.BALANCE_ACCOUNT)
    k<BaseResult<UserAccountBean>> getAccountInfo();

    @f(a = BalanceApiUrl.BALANCE_CHARGE_INFO)
    k<ListResult<ChargeInfoBean>> getChargeInfo();

    @f(a = BalanceApiUrl.BALANCE_ACCOUNT_DETAIL)
    k<ListResult<ChangeItemBean>> getAccountDetailInfo();
}
