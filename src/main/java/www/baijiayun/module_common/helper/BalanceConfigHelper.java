package www.baijiayun.module_common.helper;

import android.annotation.SuppressLint;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.basic.utils.SharedPrefsUtil;

import io.a.d.b_2;
import io.a.d.e;
import io.a.d.f;
import io.a.h.a_2;
import io.a.k;

import www.baijiayun.module_common.bean.BalanceConfigBean;
import www.baijiayun.module_common.bean.BalanceInfo;
import www.baijiayun.module_common.bean.UserAccountBean;
import www.baijiayun.module_common.config.CommonHttpService;

/**
 * Caches the balance configuration in balanceConfig and in shared preferences under
 * SAVE_BALANCE_DATA.
 */
public class BalanceConfigHelper {
    private static final String       SAVE_BALANCE_DATA = "save_balance";
    public static        BalanceConfigBean balanceConfig;
    private static boolean      initialized;

    @SuppressLint("CheckResult")
    public static void initBalance() {
        // Only fetches when nothing is cached yet. The result is not returned; it lands in
        // balanceConfig through saveConfig.
        if (balanceConfig == null && !initialized) {
            getConfig()
                    .b(a_2.b())
                    .b(new e<Result<BalanceConfigBean>>() {
                        @Override
                        public void accept(Result<BalanceConfigBean> balanceConfigBeanResult) throws Exception {
                            saveConfig(balanceConfigBeanResult.getData());
                        }
                    });
        }
    }

    /**
     * A null config still clears the field but is not written to preferences, so the last stored
     * JSON stays.
     */
    private static void saveConfig(BalanceConfigBean balanceConfigBean) {
        balanceConfig = balanceConfigBean;
        if (balanceConfig != null) {
            SharedPrefsUtil.putValue(AppUtils.getContext(), SAVE_BALANCE_DATA, SAVE_BALANCE_DATA, GsonUtils.newInstance().GsonToString(balanceConfig));
        }
    }


    private static k<Result<BalanceConfigBean>> getConfig() {
        return HttpManager.getInstance().getService(CommonHttpService.class).getBalanceConfig();
    }

    /**
     * Lookup order: memory, then the stored JSON, then the network. A network result is saved for
     * next time.
     */
    public static k<BalanceConfigBean> getBalanceConfig() {
        if (balanceConfig == null) {
            String balanceJson = SharedPrefsUtil.getValue(AppUtils.getContext(), SAVE_BALANCE_DATA, SAVE_BALANCE_DATA, "");
            if (balanceJson == null || balanceJson.length() <= 0) {
                return getConfig()
                        .b(a_2.b())
                        .c(new f<Result<BalanceConfigBean>, BalanceConfigBean>() {
                            @Override
                            public BalanceConfigBean apply(Result<BalanceConfigBean> balanceConfigBeanResult) throws Exception {
                                BalanceConfigBean balanceConfig = balanceConfigBeanResult.getData();
                                saveConfig(balanceConfig);
                                return balanceConfig;
                            }
                        })
                        .a(io.a.a.b.a_2.a());
            } else {
                balanceConfig = GsonUtils.newInstance().parseJson(balanceJson, BalanceConfigBean.class);
            }
            // The stored JSON parsed to null, so fall back to the network as when nothing was
            // stored.
            if (balanceConfig == null) {
                return getConfig()
                        .b(a_2.b())
                        .c(new f<Result<BalanceConfigBean>, BalanceConfigBean>() {
                            @Override
                            public BalanceConfigBean apply(Result<BalanceConfigBean> balanceConfigBeanResult) throws Exception {
                                BalanceConfigBean balanceConfig = balanceConfigBeanResult.getData();
                                saveConfig(balanceConfig);
                                return balanceConfig;
                            }
                        })
                        .a(io.a.a.b.a_2.a());
            }
        }
        return k.a(balanceConfig);
    }

    public static k<BalanceInfo> getBalanceInfo() {
        k<Result<UserAccountBean>>      accountBeanObservable = HttpManager.getInstance().getService(CommonHttpService.class).getBalanceInfo();
        k<BalanceInfo> ret =
                k.a(
                        getBalanceConfig(),
                        accountBeanObservable,
                        new b_2<BalanceConfigBean, Result<UserAccountBean>, BalanceInfo>() {
                            @Override
                            public BalanceInfo apply(BalanceConfigBean balanceConfigBean,
                                                     Result<UserAccountBean> userAccountBeanResult) throws Exception {

                                BalanceInfo info = new BalanceInfo();
                                info.setConfig(balanceConfigBean);
                                // Remain is the account's integral. getData() must be non-null
                                // here, or apply throws.
                                info.setRemain(userAccountBeanResult.getData().getIntegral());
                                return info;
                            }
                        });
        return ret.b(a_2.b()).a(io.a.a.b.a_2.a());
    }
}
