/*
 * Adds a presenter to the lazy fragment. The presenter is created when the lazy view is created,
 * and unSubscribe is called on it when that view is destroyed.
 */
package www.baijiayun.module_common.fragment;

import android.os.Bundle;

import com.baijiayun.basic.mvp.BasePresenter;

/**
 * 基于mvp模式的fragment基类
 */

public abstract class BjyMvpFragment<P extends BasePresenter> extends BjyLazyFragment {

    protected P mPresenter;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // A subclass may return null from onCreatePresenter; mPresenter then stays null, and the
        // destroy step skips it.
        if (onCreatePresenter() != null) {
            mPresenter = onCreatePresenter();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mPresenter != null) {
            // Calls unSubscribe on the presenter when the view is destroyed, not when the fragment
            // is destroyed.
            mPresenter.unSubscribe();
        }
    }

    protected abstract P onCreatePresenter();
}
