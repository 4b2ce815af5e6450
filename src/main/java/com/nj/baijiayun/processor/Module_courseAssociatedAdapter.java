/*
 * Adapter that Module_courseAdapterHelper builds for the "associated" key; apart from passing the
 * Context to the base class, it only supplies Module_courseAssociatedFactory.
 */
package com.nj.baijiayun.processor;

import android.content.Context;

import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeRvAdapter;
import com.nj.baijiayun.refresh.recycleview.MultipleTypeHolderFactory;

public final class Module_courseAssociatedAdapter extends BaseMultipleTypeRvAdapter {

    public Module_courseAssociatedAdapter(Context context) {
        super(context);
    }


    /**
     * @return MultipleTypeHolderFactory的子类
     */
    @Override
    public MultipleTypeHolderFactory createTypeFactory() {
        return new Module_courseAssociatedFactory();
    }

}
