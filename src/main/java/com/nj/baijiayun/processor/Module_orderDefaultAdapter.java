/*
 * Adapter that Module_orderAdapterHelper builds for the "default" key; it passes the Context to
 * the base class and supplies Module_orderDefaultFactory to map order items to holders.
 */
package com.nj.baijiayun.processor;

import android.content.Context;

import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeRvAdapter;
import com.nj.baijiayun.refresh.recycleview.MultipleTypeHolderFactory;

public final class Module_orderDefaultAdapter extends BaseMultipleTypeRvAdapter {

    public Module_orderDefaultAdapter(Context context) {
        super(context);
    }


    /**
     * @return MultipleTypeHolderFactory的子类
     */
    @Override
    public MultipleTypeHolderFactory createTypeFactory() {
        return new Module_orderDefaultFactory();
    }

}
