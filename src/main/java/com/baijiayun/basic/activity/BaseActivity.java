/*
 * Base screen for the app, shared by every subclass. During onCreate it adds itself to a static
 * list of live activities and applies the default status bar style, then hands control to the
 * subclass hooks. On destroy it drops its event bus subscriptions and leaves the list, which
 * appAllExit walks to finish every screen. It tracks whether it is in the foreground. Fragment
 * helpers each run one FragmentManager transaction, tagged by the fragment's class simple name.
 * The BaseView toast and loading methods forward to showShortToast and to the subclass's dialog
 * methods.
 */
package com.baijiayun.basic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.baijiayun.basic.R;
import com.baijiayun.basic.fragment.BaseFragment;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础Activity
 * 1、onCreate 中依次调用 initView(在其中 setContentView)、registerListener、processLogic
 * 2、加载框、提示、Fragment 的添加/替换/显示/隐藏
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * 所有未销毁的页面，appAllExit 时全部关闭
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    /**
     * onResume 到 onPause 之间为 true
     */
    private boolean mIsFront;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is static and shared by all screens, so every add, remove and copy locks on it.
        synchronized (sActivities) {
            sActivities.add(this);
        }
        // Only one style is applied: the translucent image style when isAllImage is true,
        // otherwise the default status bar colour. Subclasses that return false from
        // useDefaultImmersive get neither.
        if (useDefaultImmersive()) {
            if (isAllImage()) {
                StatusBarUtil.setTranslucentForImageViewInFragment(this);
            } else {
                StatusBarUtil.setStatusBarColor(this);
            }
        }
        // The hooks run after the status bar setup, and initView must call setContentView before
        // registerListener and processLogic look up views.
        initView(savedInstanceState);
        registerListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsFront = false;
    }

    @Override
    protected void onDestroy() {
        // 页面销毁时取消它在事件总线上的订阅
        RxBus.getInstanceBus().unSubscribe(this);
        // Removing here keeps finished screens out of later appAllExit calls and lets them be
        // garbage collected.
        synchronized (sActivities) {
            sActivities.remove(this);
        }
        super.onDestroy();
    }

    /**
     * 初始化布局和控件，在这里调用 setContentView
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 注册监听
     */
    protected abstract void registerListener();

    /**
     * 业务逻辑(请求数据等)
     */
    protected abstract void processLogic(Bundle savedInstanceState);

    /**
     * 是否使用默认的状态栏样式，自己设置状态栏时返回 false
     */
    public boolean useDefaultImmersive() {
        return true;
    }

    /**
     * 默认状态栏样式下，页面顶部是否为延伸到状态栏下面的图片
     */
    public boolean isAllImage() {
        return false;
    }

    /**
     * 类型由调用处决定，类型不对时在调用处抛出 ClassCastException
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V getViewById(@IdRes int id) {
        return (V) findViewById(id);
    }

    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * 页面是否在前台(已 onResume 且未 onPause)
     */
    public boolean isFront() {
        return mIsFront;
    }

    /**
     * 关闭所有页面
     */
    public void appAllExit() {
        // It finishes a snapshot of the list rather than the list itself, because finishing a
        // screen leads to its onDestroy, which removes it from sActivities.
        List<Activity> activities;
        synchronized (sActivities) {
            activities = new ArrayList<>(sActivities);
        }
        for (Activity activity : activities) {
            // Screens that are already finishing are skipped, so none is finished twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    // ---------------- Fragment ----------------

    private String getTag(Fragment fragment) {
        // Two fragments of the same class get the same tag, so findFragmentByTag returns only one
        // of them.
        return fragment.getClass().getSimpleName();
    }

    public void addFragment(BaseFragment fragment, @IdRes int containerViewId) {
        if (fragment == null) {
            return;
        }
        // The fragment goes on the back stack under its tag, so popFragment or the back key
        // removes it again. commitAllowingStateLoss does not throw after the activity's state is
        // saved, but the change may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .add(containerViewId, fragment, getTag(fragment))
                .addToBackStack(getTag(fragment))
                .commitAllowingStateLoss();
    }

    /**
     * 添加 Fragment，不加入回退栈
     */
    public void addFragmentNotAddBackStack(Fragment fragment, @IdRes int containerViewId) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(containerViewId, fragment, getTag(fragment))
                .commitAllowingStateLoss();
    }

    public void replaceFragment(BaseFragment fragment, @IdRes int containerViewId) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment, getTag(fragment))
                .addToBackStack(getTag(fragment))
                .commitAllowingStateLoss();
    }

    public void hideFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void showFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void removeFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * 回退栈中有 Fragment 时退回上一个，否则关闭页面
     */
    public void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Example: after two addFragment calls the count is 2, so two pops undo them and a third
        // call finishes the screen.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    // ---------------- 提示与加载框 ----------------

    public void showShortToast(String text) {
        // The application context is used so that a pending toast does not hold on to this
        // activity.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToastMsg(String msg) {
        showShortToast(msg);
    }

    public void showToastMsg(@StringRes int msg) {
        showShortToast(getString(msg));
    }

    @Override
    public void showLoadV() {
        // With no message given, the dialog shows the library's default loading text.
        showLoadDiaLog(getString(R.string.basic_loading));
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    public abstract void showLoadDiaLog(String msg);

    public abstract void hidLoadDiaLog();

    @Override
    public abstract void jumpToLogin();

    /**
     * 是否已登录
     */
    public abstract boolean checkLogin();
}
