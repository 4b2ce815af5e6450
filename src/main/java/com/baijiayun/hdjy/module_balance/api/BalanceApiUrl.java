/*
 * Holds the relative paths of the balance endpoints used in BalanceApiService's annotations. The
 * interface is package-private, so only this package can see them.
 */
package com.baijiayun.hdjy.module_balance.api;

interface BalanceApiUrl {
    /************ 余额相关接口 **********/
    String BALANCE_CONFIG = "api/app/balance";//余额说明配置
    String BALANCE_ACCOUNT = "api/app/user/balance";//用户余额详情信息
    String BALANCE_CHARGE_INFO = "api/app/balance/step";//阶梯章数
    String BALANCE_ACCOUNT_DETAIL = "api/app/balance/item";//余额明细

}
