/*
 * Multi-type RecyclerView adapter that only chooses its view-type factory; all other behaviour
 * comes from BaseMultTypeRvAdapter.
 */
package com.baijiayun.hdjy.module_main.adapter;

import android.content.Context;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.ViewTypeFactory;
import com.baijiayun.hdjy.module_main.factory.MainViewTypeFactory;

public class MainMultTypeAdapter extends BaseMultTypeRvAdapter{
    public MainMultTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewTypeFactory createTypeFactory() {
        // A new MainViewTypeFactory instance is created on every call.
        return new MainViewTypeFactory();
    }
}
