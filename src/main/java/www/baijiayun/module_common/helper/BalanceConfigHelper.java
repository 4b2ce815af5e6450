/*
 * Supplies the balance configuration from three sources in turn: the static field, a JSON copy in
 * shared preferences, then the CommonHttpService request. Network results pass through saveConfig,
 * which sets the field and, when the value is not null, saves its JSON for later launches.
 * getBalanceInfo zips that configuration with the account request into one BalanceInfo, which it
 * delivers on the main thread.
 */
package www.baijiayun.module_common.helper;

import android.annotation.SuppressLint;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.basic.utils.SharedPrefsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import www.baijiayun.module_common.bean.BalanceConfigBean;
import www.baijiayun.module_common.bean.BalanceInfo;
import www.baijiayun.module_common.bean.UserAccountBean;
import www.baijiayun.module_common.config.CommonHttpService;

public class BalanceConfigHelper {
    private static final String       SAVE_BALANCE_DATA = "save_balance";
    /**
     * In-memory copy shared by all callers. It is written from the io thread by initBalance and by
     * the network mapping in getBalanceConfig.
     */
    public static        BalanceConfigBean balanceConfig;
    private static boolean      initialized;

    @SuppressLint("CheckResult")
    public static void initBalance() {
        // Prefetch on the io thread whose result nobody waits for. It is skipped once the field
        // holds a value.
        if (balanceConfig == null && !initialized) {
            getConfig()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Result<BalanceConfigBean>>() {
                        @Override
                        public void accept(Result<BalanceConfigBean> balanceConfigBeanResult) throws Exception {
                            saveConfig(balanceConfigBeanResult.getData());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed fetch leaves the config unset; getBalanceConfig fetches it later.
                        }
                    });
        }
    }

    private static void saveConfig(BalanceConfigBean balanceConfigBean) {
        // A null result also clears the field, but it leaves any stored JSON untouched.
        balanceConfig = balanceConfigBean;
        if (balanceConfig != null) {
            SharedPrefsUtil.putValue(AppUtils.getContext(), SAVE_BALANCE_DATA, SAVE_BALANCE_DATA, GsonUtils.newInstance().GsonToString(balanceConfig));
        }
    }


    private static Observable<Result<BalanceConfigBean>> getConfig() {
        return HttpManager.getInstance().getService(CommonHttpService.class).getBalanceConfig();
    }

    /**
     * Returns the field at once when it is set. Otherwise it parses the stored JSON, and it
     * returns a network Observable only when nothing is stored or the parse yields null. That
     * Observable saves the result before emitting it on the main thread.
     */
    public static Observable<BalanceConfigBean> getBalanceConfig() {
        if (balanceConfig == null) {
            String balanceJson = SharedPrefsUtil.getValue(AppUtils.getContext(), SAVE_BALANCE_DATA, SAVE_BALANCE_DATA, "");
            // An empty stored string means nothing was saved, so the request is the only source
            // left.
            if (balanceJson == null || balanceJson.length() <= 0) {
                return getConfig()
                        .subscribeOn(Schedulers.io())
                        .map(new Function<Result<BalanceConfigBean>, BalanceConfigBean>() {
                            @Override
                            public BalanceConfigBean apply(Result<BalanceConfigBean> balanceConfigBeanResult) throws Exception {
                                BalanceConfigBean balanceConfig = balanceConfigBeanResult.getData();
                                saveConfig(balanceConfig);
                                return balanceConfig;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            } else {
                // A successful parse sets the field, so later calls skip preferences.
                balanceConfig = GsonUtils.newInstance().parseJson(balanceJson, BalanceConfigBean.class);
            }
            if (balanceConfig == null) {
                return getConfig()
                        .subscribeOn(Schedulers.io())
                        .map(new Function<Result<BalanceConfigBean>, BalanceConfigBean>() {
                            @Override
                            public BalanceConfigBean apply(Result<BalanceConfigBean> balanceConfigBeanResult) throws Exception {
                                BalanceConfigBean balanceConfig = balanceConfigBeanResult.getData();
                                saveConfig(balanceConfig);
                                return balanceConfig;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }
        // Observable.just emits the cached value synchronously when subscribed.
        return Observable.just(balanceConfig);
    }

    public static Observable<BalanceInfo> getBalanceInfo() {
        // zip waits for one item from each source and emits once. If either source fails, the
        // combined Observable fails too. The remaining balance is the account's integral value.
        Observable<Result<UserAccountBean>>      accountBeanObservable = HttpManager.getInstance().getService(CommonHttpService.class).getBalanceInfo();
        Observable<BalanceInfo> ret =
                Observable.zip(
                        getBalanceConfig(),
                        accountBeanObservable,
                        new BiFunction<BalanceConfigBean, Result<UserAccountBean>, BalanceInfo>() {
                            @Override
                            public BalanceInfo apply(BalanceConfigBean balanceConfigBean,
                                                     Result<UserAccountBean> userAccountBeanResult) throws Exception {

                                BalanceInfo info = new BalanceInfo();
                                info.setConfig(balanceConfigBean);
                                info.setRemain(userAccountBeanResult.getData().getIntegral());
                                return info;
                            }
                        });
        return ret.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
