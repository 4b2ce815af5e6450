/*
 * Defers building a fragment's real layout until it first becomes visible, and turns visibility
 * and lifecycle changes into paired start and stop callbacks. onCreateView either installs an
 * empty FrameLayout placeholder or builds at once; setUserVisibleHint later builds into that
 * placeholder, and the overridden setContentView methods redirect content into it. The isInit and
 * isStart flags are shared by setUserVisibleHint, onResume, onPause and onDestroyView, so start
 * only follows a built layout, each start is matched by one stop, and stop comes before
 * onDestroyViewLazy.
 */
package com.baijiayun.basic.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.basic.rxbus.RxBus;

/**
 * 支持懒加载的Fragment：isLazyFragment() 为 true 且在 ViewPager 中不可见时，先放一个空的容器，
 * 等第一次对用户可见时才调用 onCreateViewLazy 创建真正的布局；否则 onCreateView 时直接调用。
 * 子类在 onCreateViewLazy 中 setContentView，在 onDestroyViewLazy 中释放。
 */
public abstract class LazyFragment extends BaseFragment {

    /**
     * onCreateViewLazy 已调用(布局已创建)
     */
    private boolean isInit = false;
    /**
     * onFragmentStartLazy 已调用且还未 onFragmentStopLazy
     */
    private boolean isStart = false;
    /**
     * Kept so the deferred onCreateViewLazy receives the same bundle that onCreateView got.
     */
    private Bundle savedInstanceState;
    /**
     * 懒加载时先返回的容器，真正的布局创建后放入其中
     */
    private FrameLayout layout;

    @Override
    protected final void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Fragments outside a ViewPager keep the default visible hint of true, so they build
        // immediately.
        if (isLazyFragment() && !getUserVisibleHint()) {
            layout = new FrameLayout(mActivity);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(layout);
        } else {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can set the hint before the view exists; the content-view check then skips
        // building here, and onCreateView later sees the visible hint and builds directly.
        if (isVisibleToUser && !isInit && getContentView() != null) {
            // 第一次可见，创建真正的布局
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        if (isInit && getContentView() != null) {
            if (isVisibleToUser) {
                // If the page is not resumed yet, onResume fires the start instead.
                if (!isStart && isResumed()) {
                    isStart = true;
                    onFragmentStartLazy();
                }
            } else if (isStart) {
                isStart = false;
                onFragmentStopLazy();
            }
        }
    }

    /**
     * 懒加载时把布局放进先前返回的容器中
     */
    @Override
    public void setContentView(int layoutResID) {
        if (layout != null) {
            layout.removeAllViews();
            // Inflating against the placeholder with attachToRoot false lets the XML layout params
            // resolve for a FrameLayout before the view is added.
            View view = inflater.inflate(layoutResID, layout, false);
            layout.addView(view);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible page is stopped here; a hidden one was already stopped when its hint
        // turned false.
        if (isInit && isStart && getUserVisibleHint()) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            if (isStart) {
                isStart = false;
                onFragmentStopLazy();
            }
            onDestroyViewLazy();
        }
        // Resetting isInit makes a recreated view lazy-load again.
        isInit = false;
        layout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fragment销毁时取消它在事件总线上的订阅
        RxBus.getInstanceBus().unSubscribe(this);
    }

    /**
     * 创建真正的布局，在其中 setContentView
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {

    }

    /**
     * 布局创建后，每次变为可见(且页面在前台)时调用
     */
    protected void onFragmentStartLazy() {

    }

    /**
     * 布局创建后，每次变为不可见或页面退到后台时调用
     */
    protected void onFragmentStopLazy() {

    }

    /**
     * 布局销毁时调用(仅当 onCreateViewLazy 调用过)
     */
    protected void onDestroyViewLazy() {

    }

    /**
     * 是否懒加载
     */
    public abstract boolean isLazyFragment();

    /**
     * 是否已登录
     */
    public abstract boolean checkLogin();
}
