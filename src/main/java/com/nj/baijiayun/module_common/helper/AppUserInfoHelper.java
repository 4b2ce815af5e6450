/*
 * Keeps the logged-in user's bean in memory and in shared preferences, and broadcasts changes to
 * subscribers through a BehaviorSubject. init loads the saved JSON and collects the bean's public
 * getters. saveLoginInfo uses those getters to compare a new bean with the stored one field by
 * field, then emits a wrapper naming the changed properties. subscribe filters that stream by
 * property name, turns a null bean into UserLoginBean.getEmpty() and delivers on the main thread,
 * grouping disposables under a caller key that unSubscribe disposes. init must run before
 * getInstance, or the saved bean is not loaded and the getter list is not built.
 */
package com.nj.baijiayun.module_common.helper;

import cn.jpush.android.api.TagAliasCallback;

import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.UserInfoChangeWrapper;
import com.nj.baijiayun.module_common.bean.UserLoginBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppUserInfoHelper {
    private static AppUserInfoHelper userInfoUtils;
    /**
     * Each caller key owns one CompositeDisposable that holds every subscription made under that
     * key.
     */
    private Map<Object, CompositeDisposable> mCompositeMap = new HashMap<>();
    /**
     * Replays the latest wrapper to each new subscriber, so a subscriber gets the current state at
     * once if its filter lets it through.
     */
    private BehaviorSubject<UserInfoChangeWrapper> mLoginSubject;
    private static UserLoginBean sUserLoginBean;
    private static List<Method> sCheckMethods;
    /**
     * Maps each getter to the property name used in change lists and subscription filters.
     */
    private static Map<Method, String> sMethodPropertyMap;
    /**
     * In a change list it means every property changed; in a subscription it means accept every
     * change.
     */
    public static final String PROPERTY_ALL = "property_all";
    private static boolean init;

    public static AppUserInfoHelper getInstance() {
        // Unlike init, this path creates the instance without loading anything, so the constructor
        // sees whatever sUserLoginBean holds at that moment.
        if (userInfoUtils == null) {
            userInfoUtils = new AppUserInfoHelper();
        }
        return userInfoUtils;
    }


    private AppUserInfoHelper() {
        // The seed wrapper carries PROPERTY_ALL, so the first replayed value passes every
        // subscriber's filter.
        mLoginSubject = BehaviorSubject.createDefault(new UserInfoChangeWrapper(sUserLoginBean, PROPERTY_ALL));
    }


    /**
     * 建议在app启动时调用手动初始化
     */
    public static void init() {
        // Double-checked, so the load and the getter scan happen once and finish before the
        // instance exists.
        if (userInfoUtils == null) {
            synchronized (AppUserInfoHelper.class) {
                if (userInfoUtils == null) {
                    init = true;
                    sUserLoginBean = initUserInfo();
                    initCheckMethods();
                    userInfoUtils = new AppUserInfoHelper();
                }
            }
        }
    }

    private static void initCheckMethods() {
        sCheckMethods = new ArrayList<>();
        sMethodPropertyMap = new HashMap<>();
        Method[] methods = UserLoginBean.class.getMethods();
        for (Method temp : methods) {
            TypeVariable<Method>[] typeParameters = temp.getTypeParameters();
            String name = temp.getName();
            Class<?> returnType = temp.getReturnType();
            // getMethods includes inherited public methods, so Object's getClass also qualifies
            // here and is recorded as property "class".
            if (typeParameters.length == 0 && returnType != void.class && (name.startsWith("get") || name.startsWith("is"))) {
                sCheckMethods.add(temp);
                // is-getters keep their full name (isOpen stays "isOpen"), while get-getters lose
                // the prefix.
                if (name.startsWith("is")) {
                    sMethodPropertyMap.put(temp, name);
                } else {
                    sMethodPropertyMap.put(temp, getPropertyName(name, "get"));
                }
            }
        }
    }

    private static String getPropertyName(String name, String prefix) {
        // For "getNickName" with prefix "get", this gives 'n' + "ickName" = "nickName".
        return Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1);
    }

    private static UserLoginBean initUserInfo() {
        Logger.d("initUserInfo");
        // A missing value reads as the empty default; if parsing throws, the error is logged and
        // the bean is null.
        String string = SharedPrefsUtil.getValue(AppUtils.getContext(), "save_user_login", "save_user_login", "");
        UserLoginBean userLoginBean;
        try {
            userLoginBean = GsonUtils.newInstance().getBean(string, UserLoginBean.class);
        } catch (Exception e) {
            Logger.e(e);
            userLoginBean = null;
        }
        return userLoginBean;
    }

    public void subscribe(Object context, Consumer<UserLoginBean> subscriber) {
        subscribe(context, subscriber, PROPERTY_ALL);
    }

    public void subscribe(Object context, Consumer<UserLoginBean> subscriber, final String... loginProperty) {
        Disposable disposable = mLoginSubject.filter(new Predicate<Object>() {
            @Override
            public boolean test(Object o) throws Exception {
                return filterChange((UserInfoChangeWrapper) o);
            }

            private boolean filterChange(UserInfoChangeWrapper wrapper) throws Exception {
                Logger.d("login subject test");
                // Example: a subscription to "nickName" skips a change list of ["avatar"] but
                // accepts ["nickName", "avatar"].
                List<String> property = Arrays.asList(loginProperty);
                List<String> change = wrapper.getChangeList();
                if (property.contains(PROPERTY_ALL) || change.contains(PROPERTY_ALL)) return true;
                return !Collections.disjoint(change, property);
            }
        })
                .map(new Function<Object, UserLoginBean>() {
                    @Override
                    public UserLoginBean apply(Object o) throws Exception {
                        return toLoginBean((UserInfoChangeWrapper) o);
                    }

                    private UserLoginBean toLoginBean(UserInfoChangeWrapper wrapper) throws Exception {
                        UserLoginBean bean = wrapper.getUserLoginBean();
                        return bean == null ? UserLoginBean.getEmpty() : bean;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logError(throwable);
                    }

                    private void logError(Throwable error) throws Exception {
                        Logger.e(error);
                    }
                });
        // Repeated subscribe calls with the same key add to one composite until unSubscribe
        // removes it.
        CompositeDisposable composite = mCompositeMap.get(context);
        if (composite == null) {
            composite = new CompositeDisposable();
            mCompositeMap.put(context, composite);
        }
        composite.add(disposable);
    }

    /**
     * 遇到 在activity中所有的订阅无法自动完成解订，请在activity的onDestroy方法中手动调用此方法取消订阅
     *
     * @param context 一般传入activity 实例
     */
    public void unSubscribe(Object context) {
        // The entry is removed before disposal, so a later subscribe with the same key starts a
        // fresh composite.
        CompositeDisposable composite = mCompositeMap.remove(context);
        if (composite != null) {
            composite.dispose();
        }
    }


    public boolean saveLoginInfo(final UserLoginBean userInfo) {
        Logger.d("saveLoginInfo" + userInfo);
        try {
            // If either the new or the stored bean is null, the list is just PROPERTY_ALL, so a
            // first login or a save of null always notifies.
            List<String> changeList = checkChange(userInfo);
            // An unchanged bean neither notifies nor writes preferences, yet the method still
            // returns true.
            if (changeList.size() > 0) {
                // Memory is updated before the notification, so a subscriber that calls
                // getUserInfo sees the new value; the preferences are written afterwards.
                sUserLoginBean = userInfo == null ? null : userInfo.clone();
                notifyUserInfoChanged(userInfo, changeList);
                SharedPrefsUtil.putValue(AppUtils.getContext(), "save_user_login", "save_user_login", GsonUtils.newInstance().GsonToString(userInfo));
                if (userInfo != null) {
                    // The last account goes into a separate preferences name, so clearAllInfo
                    // leaves it for getLastAccount.
                    SharedPrefsUtil.putValue(AppUtils.getContext(), "last_login_phone", "last_login_phone", userInfo.getUserAcc());
                }
            }
            // false is returned only when reflection, clone or a preferences write throws.
            return true;
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }

    private void notifyUserInfoChanged(UserLoginBean userInfo, List<String> property) {
        mLoginSubject.onNext(new UserInfoChangeWrapper(userInfo, property));
    }

    private List<String> checkChange(UserLoginBean userInfo) throws InvocationTargetException, IllegalAccessException {
        List<String> property = new ArrayList<>();
        if (userInfo != null && sUserLoginBean != null) {
            for (Method temp : sCheckMethods) {
                Object tempInput = temp.invoke(userInfo);
                Object tempSave = temp.invoke(sUserLoginBean);
                // Two nulls count as equal; a null new value against a stored one counts as a
                // change; otherwise the new value's equals decides.
                if (tempSave == null && tempInput == null) {
                    continue;
                }
                if (tempInput == null) {
                    property.add(sMethodPropertyMap.get(temp));
                } else if (!tempInput.equals(tempSave)) {
                    property.add(sMethodPropertyMap.get(temp));
                }
            }
            return property;
        } else {
            property.add(PROPERTY_ALL);
            return property;
        }

    }

    public UserLoginBean getUserInfo() {
        // Hands out the result of clone() instead of the stored reference; null when no user is
        // stored.
        return sUserLoginBean == null ? null : sUserLoginBean.clone();
    }


    public boolean clearAllInfo() {
        try {
            clearJPushTags();
            // Only the "save_user_login" preferences are cleared; "last_login_phone" remains.
            SharedPrefsUtil.clearName(AppUtils.getContext(), "save_user_login");
            sUserLoginBean = null;
            // Subscribers receive this null bean as UserLoginBean.getEmpty() through the map in
            // subscribe.
            notifyUserInfoChanged(null, Collections.singletonList(PROPERTY_ALL));
            return true;
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }

    private void clearJPushTags() {
        // The callback only logs its result; clearing continues without waiting for it.
        PushHelper.getInstance().cancleTagAndAlias(AppUtils.getContext(), new TagAliasCallback() {
            @Override
            public void gotResult(int JPushCode, String JPushTag, Set<String> alias) {
                Logger.d("jdoe 222JPushTag = " + JPushTag + " JPushCode = " + JPushCode);
                if (JPushCode == 0) {

                    Logger.d("jdoe 22211JPushTag = " + JPushTag + " JPushCode = " + JPushCode);

                }

            }
        });

    }

    public String getLastAccount() {
        try {
            // Returns "" when nothing is saved or when reading throws.
            return SharedPrefsUtil.getValue(AppUtils.getContext(), "last_login_phone", "last_login_phone", "");
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return "";
    }
}
