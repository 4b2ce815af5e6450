/*
 * A base fragment for a single pager page that receives an int type through its arguments bundle.
 * The fragment then drives a fixed setup sequence of initView, initData(type) and registerListener
 * when its view is lazily created.
 */
package com.nj.baijiayun.module_common.template.viewpager;

import android.os.Bundle;

import com.baijiayun.basic.mvp.BasePresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;

public abstract class ViewPagerFragment<P extends BasePresenter>
        extends BjyMvpFragment<P> {
    protected int mType;

    /**
     * Creates the fragment by reflection, which requires a public no-argument constructor. If
     * instantiation fails, the exception is logged and null is returned.
     */
    public static <P extends BasePresenter, TYPE extends ViewPagerFragment<P>> TYPE newInstance(int type, Class<TYPE> clazz) {
        TYPE t = null;
        try {
            t = clazz.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            t.setArguments(bundle);
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            Logger.e(e);
        }
        return t;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, mType keeps its default of 0, and that value is what initData
            // receives.
            mType = args.getInt("type");
        }
        initView();
        initData(mType);
        registerListener();
    }

    protected abstract void initData(int type);
}
