/*
 * Ties a presenter to the lazy view lifecycle: the presenter is created when the lazy view is
 * built and unsubscribed when the view is destroyed.
 */
package com.nj.baijiayun.module_common.fragment;

import android.os.Bundle;

import com.baijiayun.basic.mvp.BasePresenter;

/**
 * fragment的基类，内置Mvp设计模式
 */

public abstract class BjyMvpFragment<P extends BasePresenter> extends BjyLazyFragment {

    protected P mPresenter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        if (onCreatePresenter() != null)
            mPresenter = onCreatePresenter();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mPresenter != null)
            mPresenter.unSubscribe();
    }

    /**
     * Returning null leaves mPresenter unset, so no unSubscribe runs later.
     */
    protected abstract P onCreatePresenter();
}
