package com.nj.baijiayun.module_common.activity;

import android.os.Bundle;

import com.baijiayun.basic.mvp.BasePresenter;

/**
 * Activity的基类，内置Mvp设计模式
 */
public abstract class BjyMvpActivity<P extends BasePresenter> extends BjyBaseActivity {

    protected P mPresenter;

    /**
     * The presenter is created before the base onCreate runs initView, registerListener and
     * processLogic, so all three can use it. It stays null when onCreatePresenter returns null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = onCreatePresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.unSubscribe();
    }

    /**
     * May return null for screens without a presenter.
     */
    protected abstract P onCreatePresenter();
}
