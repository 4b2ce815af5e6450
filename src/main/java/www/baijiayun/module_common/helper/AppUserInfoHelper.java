/*
 * Keeps the logged-in user in a static cache loaded from shared preferences and broadcasts changes
 * through an RxJava BehaviorSubject. init loads the stored JSON, finds the getters by reflection
 * and builds the instance. saveLoginInfo compares a new bean with the cache getter by getter. When
 * any value differs, it updates the cache, emits the changed property names and saves the bean.
 * subscribe filters those events by property name and delivers the bean on the main thread,
 * grouping disposables under a caller-chosen tag so that unSubscribe can drop them together.
 * clearAllInfo wipes storage and the cache, then emits a full-change event with no user.
 */
package www.baijiayun.module_common.helper;

import cn.jpush.android.api.TagAliasCallback;

import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.nj.baijiayun.logger.log.Logger;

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

import www.baijiayun.module_common.bean.UserInfoChangeWrapper;
import www.baijiayun.module_common.bean.UserLoginBean;

public class AppUserInfoHelper {
    /**
     * Cached user, null when nothing is stored or after clearAllInfo. init, saveLoginInfo and
     * clearAllInfo write it, and checkChange reads it as the old value.
     */
    private static UserLoginBean sUserLoginBean;
    private static boolean                 init;
    /**
     * Public getters of UserLoginBean that take no type parameters, return a value and are named
     * get… or is…. checkChange calls each one on the old bean and on the new bean.
     */
    private static List<Method> sCheckMethods;
    /**
     * Maps each checked getter to the property name that subscribers see in change lists.
     */
    private static Map<Method, String> sMethodPropertyMap;
    public static final String PROPERTY_ALL = "property_all";

    private Map<Object, CompositeDisposable> mCompositeMap                                 = new HashMap<>();
    /**
     * Seeded with the cached user and PROPERTY_ALL when the instance is built, so init must load
     * sUserLoginBean before it calls the constructor. As a BehaviorSubject, it replays the latest
     * event to each new subscriber.
     */
    private BehaviorSubject<UserInfoChangeWrapper> mLoginSubject = BehaviorSubject.createDefault(new UserInfoChangeWrapper(sUserLoginBean, PROPERTY_ALL));//userinfo change will trigger this

    private static AppUserInfoHelper userInfoUtils;

    /**
     * Creates the instance lazily without loading stored data. If this runs before init, init
     * returns at its first check, and the seed event carries whatever sUserLoginBean held then,
     * possibly null.
     */
    public static AppUserInfoHelper getInstance() {
        if (userInfoUtils == null) {
            userInfoUtils = new AppUserInfoHelper();
        }
        return userInfoUtils;
    }


    public static void init() {
        if (userInfoUtils!=null){
            return;
        }
        // The second null check inside the lock means concurrent init calls load and reflect only
        // once.
        synchronized (AppUserInfoHelper.class) {
            if (userInfoUtils==null){
                init = true;
                sUserLoginBean = initUserInfo();
                initCheckMethods();
                userInfoUtils = new AppUserInfoHelper();
            }

        }
    }

    private static void initCheckMethods() {
        sCheckMethods       = new ArrayList<>();
        sMethodPropertyMap = new HashMap<>();
        // getMethods also returns public methods inherited from Object, so getClass passes the
        // filter and is compared as the property "class".
        Method[] methods     = UserLoginBean.class.getMethods();
        for (Method method : methods) {
            TypeVariable[] typeVariables = method.getTypeParameters();
            String         methodName    = method.getName();
            Class<?>       returnType    = method.getReturnType();
            if (typeVariables.length == 0 && returnType != void.class &&
                    (methodName.startsWith("get") || methodName.startsWith("is"))) {
                sCheckMethods.add(method);
                // Getters named is… report their full method name as the property, while get…
                // getters are trimmed by getPropertyName.
                if (methodName.startsWith("is")) {
                    sMethodPropertyMap.put(method, methodName);
                } else {
                    sMethodPropertyMap.put(method, getPropertyName(methodName, "get"));
                }
            }
        }
    }

    /**
     * Lowercases the character right after prefix and keeps the rest, so getUserAcc with prefix
     * get gives userAcc.
     */
    private static String getPropertyName(String methodName, String prefix) {
        return Character.toLowerCase(methodName.charAt(prefix.length())) + methodName.substring(prefix.length() + 1);
    }

    private static UserLoginBean initUserInfo() {
        Logger.e("initUserInfo");
        UserLoginBean userLoginBean = null;
        // Reads the JSON that saveLoginInfo wrote. A parse failure is logged and leaves the result
        // null instead of throwing.
        String sp = SharedPrefsUtil.getValue(AppUtils.getContext(), "save_user_login", "save_user_login", "");
        try {
            userLoginBean = GsonUtils.newInstance().getBean(sp, UserLoginBean.class);
        } catch (Exception e) {
            Logger.e("initUserInfo e+" + e.getMessage());
            Logger.e(e.getMessage());
        }
        return userLoginBean;
    }

    private AppUserInfoHelper() {

    }


    public void subscribe(Object tag, Consumer<UserLoginBean> observer) {
        subscribe(tag, observer, PROPERTY_ALL);
    }

    /**
     * Filtering and mapping run on the thread that emits, which is the caller of saveLoginInfo or
     * clearAllInfo. observer itself runs on the main thread.
     */
    public void subscribe(Object tag, Consumer<UserLoginBean> observer, final String... tags) {
        Disposable disposable =
                mLoginSubject
                        .filter(new Predicate<UserInfoChangeWrapper>() {
                            @Override public boolean test(UserInfoChangeWrapper userinfoChangeWrapper)
                                    throws Exception {
                                Logger.d("login subject test");
                                List<String> filters    = Arrays.asList(tags);
                                List<String> changeList = userinfoChangeWrapper.getChangeList();
                                // PROPERTY_ALL on either side always passes, including the seed
                                // event and every event from clearAllInfo.
                                if (!filters.contains(PROPERTY_ALL) && !changeList.contains(PROPERTY_ALL)) {
                                    // removeAll returns true only if it removed something, that
                                    // is, if some changed property is in filters. With tags
                                    // [userAcc], changes [avatar, userAcc] pass, and changes
                                    // [avatar] are dropped.
                                    return new ArrayList<>(changeList).removeAll(filters);
                                } else {
                                    return true;
                                }
                            }
                        })
                        .map(new Function<UserInfoChangeWrapper, UserLoginBean>() {
                            @Override public UserLoginBean apply(UserInfoChangeWrapper userinfoChangeWrapper)
                                    throws Exception {
                                UserLoginBean userLoginBean = userinfoChangeWrapper.getUserLoginBean();
                                // A null user is replaced by UserLoginBean.getEmpty(), because
                                // RxJava 2 does not allow map to return null.
                                return userLoginBean == null ? UserLoginBean.getEmpty() : userLoginBean;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer, new Consumer<Throwable>() {
                            @Override public void accept(Throwable throwable) throws Exception {
                                Logger.e(throwable.getMessage());
                            }
                        });
        // One tag may hold several subscriptions, all collected in one CompositeDisposable.
        CompositeDisposable compositeDisposable = mCompositeMap.get(tag);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
            mCompositeMap.put(tag, compositeDisposable);
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Disposes every subscription made under tag and forgets the tag. An unknown tag does nothing.
     */
    public void unSubscribe(Object tag) {
        CompositeDisposable compositeDisposable = mCompositeMap.remove(tag);
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }


    /**
     * Returns true whenever no exception is caught, including when nothing changed and nothing was
     * emitted or written. Any reflection or storage exception makes it return false.
     */
    public boolean saveLoginInfo(UserLoginBean bean) {
        Logger.e("saveLoginInfo" + bean);
        try {
            List<String> changeProperties = checkChange(bean);
            if (changeProperties.size() > 0) {//用户信息有变化，通知
                // The cache is updated before the event is emitted, so handlers that call
                // getUserInfo read the new user. The cache holds bean.clone(), not the caller's
                // reference.
                sUserLoginBean = bean == null ? null : bean.clone();
                notifyUserInfoChanged(bean, changeProperties);
                SharedPrefsUtil.putValue(AppUtils.getContext(), "save_user_login", "save_user_login", GsonUtils.newInstance().GsonToString(bean));
                if (bean != null) {
                    // The account goes to a separate preferences name, which clearAllInfo does not
                    // clear.
                    SharedPrefsUtil.putValue(AppUtils.getContext(), "last_login_phone", "last_login_phone", bean.getUserAcc());
                }
            }
            return true;
        } catch (Exception e) {
            Logger.e("saveLoginInfo Exectption" + e.getMessage());
            Logger.e(e.getMessage());
            return false;
        }
    }

    private void notifyUserInfoChanged(UserLoginBean bean, List<String> changeProperties) {
        mLoginSubject.onNext(new UserInfoChangeWrapper(bean, changeProperties));
    }

    /**
     * Returns only PROPERTY_ALL when either bean is null, including when both are, so saving null
     * always emits an event.
     */
    private List<String> checkChange(UserLoginBean userLoginBean) throws InvocationTargetException, IllegalAccessException {
        List<String> changeList = new ArrayList<>();
        if (userLoginBean == null || sUserLoginBean == null) {
            changeList.add(PROPERTY_ALL);
            return changeList;
        }
        for (Method method : sCheckMethods) {
            Object newValue = method.invoke(userLoginBean);
            Object oldValue = method.invoke(sUserLoginBean);
            // Both null counts as unchanged. A new null over an old value counts as a change;
            // otherwise equals decides, so an old null with a new value also counts.
            if (oldValue == null && newValue == null) {
                continue;
            } else if (newValue == null) {
                changeList.add(sMethodPropertyMap.get(method));
            } else if (!newValue.equals(oldValue)) {
                changeList.add(sMethodPropertyMap.get(method));
            }
        }
        return changeList;
    }


    public UserLoginBean getUserInfo() {
        UserLoginBean userLoginBean = sUserLoginBean;
        // Hands out a clone rather than the shared cached instance. Returns null when no user is
        // held.
        return userLoginBean == null ? null : userLoginBean.clone();
    }


    /**
     * Cancels push tags and alias, wipes the stored user, clears the cache, then emits
     * PROPERTY_ALL with a null user. Subscribers receive that user as UserLoginBean.getEmpty().
     * The last_login_phone entry is kept.
     */
    public boolean clearAllInfo() {
        try {
            clearJPushTags();
            SharedPrefsUtil.clearName(AppUtils.getContext(), "save_user_login");
            sUserLoginBean = null;
            notifyUserInfoChanged(null, Collections.singletonList(PROPERTY_ALL));
            return true;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return false;
        }
    }

    private void clearJPushTags() {
        // The callback only logs the result. Code 0 adds one more log line.
        PushHelper.getInstance().cancleTagAndAlias(AppUtils.getContext(), new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {
                Logger.d("changpeng 222JPushTag = " + s + " JPushCode = " + code);
                if (0 == code) {
                    Logger.d("changpeng 22211JPushTag = " + s + " JPushCode = " + code);
                }
            }
        });

    }


    /**
     * 获取保存的登录信息
     */
    public String getLastAccount() {
        try {
            // Returns the raw stored JSON of the login bean, not a parsed object. It is empty when
            // nothing is saved or when reading throws.
            String sp = SharedPrefsUtil.getValue(AppUtils.getContext(), "save_user_login", "save_user_login", "");
            return sp;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return "";
        }
    }


}
