/*
 * Supplies the balance configuration from three sources: the static field, a JSON copy in shared
 * preferences, then the network. initBalance prefetches it in the background. getBalanceConfig
 * returns it from the first source that has it, and saveConfig stores any network result in both
 * the field and the preferences. getBalanceInfo pairs the configuration with the user's account
 * balance.
 */
package com.nj.baijiayun.module_common.helper;

import android.annotation.SuppressLint;

import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.nj.baijiayun.module_common.bean.BalanceConfigBean;
import com.nj.baijiayun.module_common.bean.BalanceInfo;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.UserAccountBean;
import com.nj.baijiayun.module_common.config.CommonHttpService;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BalanceConfigHelper {
    private static final String SAVE_BALANCE_DATA = "save_balance";
    private static boolean initialized;
    /**
     * Null until a fetch or a preferences read fills it.
     */
    public static BalanceConfigBean balanceConfig;

    @SuppressLint("CheckResult")
    public static void initBalance() {
        // A request starts only when nothing is cached in memory; errors are ignored and leave the
        // field unset.
        if (balanceConfig==null&&!initialized){
            // There is no observeOn, so saveConfig runs on the io thread.
            getConfig().subscribeOn(Schedulers.io()).subscribe(new Consumer<BaseResult<BalanceConfigBean>>() {
                @Override
                public void accept(BaseResult<BalanceConfigBean> result) throws Exception {
                    saveFromResult(result);
                }

                private void saveFromResult(BaseResult<BalanceConfigBean> result) throws Exception {
                    saveConfig(result.getData());
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed fetch leaves the config unset; getBalanceConfig fetches it later.
                }
            });
        }
    }

    private static void saveConfig(BalanceConfigBean bean){
        // A null result clears the field but keeps the earlier preferences copy.
        balanceConfig=bean;
        if (balanceConfig!=null){
            SharedPrefsUtil.putValue(AppUtils.getContext(),SAVE_BALANCE_DATA,SAVE_BALANCE_DATA, GsonUtils.newInstance().GsonToString(balanceConfig));
        }
    }

    private static Observable<BaseResult<BalanceConfigBean>> getConfig() {
        return HttpManager.getInstance().getService(CommonHttpService.class).getBalanceConfig();
    }

    public static Observable<BalanceConfigBean> getBalanceConfig() {
        if (balanceConfig==null){
            String saveData = SharedPrefsUtil.getValue(AppUtils.getContext(), SAVE_BALANCE_DATA,SAVE_BALANCE_DATA,"");
                // A saved copy is parsed into the field; if parsing yields null, the network is
                // used instead.
                if (saveData!=null&&saveData.length()>0){
                    balanceConfig=GsonUtils.newInstance().parseJson(saveData, BalanceConfigBean.class);
                    if (balanceConfig==null){
                        return getConfig().subscribeOn(Schedulers.io()).map(new Function< BaseResult<BalanceConfigBean>,BalanceConfigBean>() {
                            @Override
                            public BalanceConfigBean apply(BaseResult<BalanceConfigBean> result) throws Exception {
                                return mapConfigResult(result);
                            }

                            private BalanceConfigBean mapConfigResult(BaseResult<BalanceConfigBean> baseResult) throws Exception {
                                BalanceConfigBean result=baseResult.getData();
                                saveConfig(result);
                                return result;
                            }
                        }).observeOn(AndroidSchedulers.mainThread());
                    }
                }else {
                    // With no saved copy, the network result is mapped to its data and saved
                    // before it is emitted on the main thread.
                    return getConfig().subscribeOn(Schedulers.io()).map(new Function< BaseResult<BalanceConfigBean>,BalanceConfigBean>() {
                        @Override
                       public BalanceConfigBean apply(BaseResult<BalanceConfigBean> result) throws Exception {
                            return mapConfigResult(result);
                        }

                        private BalanceConfigBean mapConfigResult(BaseResult<BalanceConfigBean> baseResult) throws Exception {
                            BalanceConfigBean result=baseResult.getData();
                            saveConfig(result);
                            return result;
                        }
                    }).observeOn(AndroidSchedulers.mainThread());
                }
        }
        // Reached when the field was already set or the saved copy parsed, so the value is emitted
        // at once.
        return Observable.just(balanceConfig);
    }

    public static Observable<BalanceInfo> getBalanceInfo() {
        Observable<BaseResult<UserAccountBean>> getBalance = HttpManager.getInstance().getService(CommonHttpService.class).getBalanceInfo();
        // zip emits once each source has emitted; an error from either the config or the balance
        // request fails the combined stream.
        return Observable.zip(getBalanceConfig(), getBalance, new BiFunction<BalanceConfigBean, BaseResult<UserAccountBean>, BalanceInfo>() {
            @Override
            public BalanceInfo apply(BalanceConfigBean bean, BaseResult<UserAccountBean> result) throws Exception {
                return toBalanceInfo(bean, result);
            }

            private BalanceInfo toBalanceInfo(BalanceConfigBean bean, BaseResult<UserAccountBean> result) {
                BalanceInfo balanceInfo = new BalanceInfo();
                balanceInfo.setConfig(bean);
                // The remaining balance is the account's integral value; a result without data
                // throws here and the error goes to onError.
                balanceInfo.setRemain(result.getData().getIntegral());
                return balanceInfo;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
