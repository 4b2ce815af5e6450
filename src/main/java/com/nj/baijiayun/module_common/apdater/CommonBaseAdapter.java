/*
 * Multi-type RecyclerView adapter whose only customization is supplying a CommonViewTypeFactory,
 * which maps comment header and comment models to holders.
 */
package com.nj.baijiayun.module_common.apdater;

import android.content.Context;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.ViewTypeFactory;

public class CommonBaseAdapter extends BaseMultTypeRvAdapter {
    public CommonBaseAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewTypeFactory createTypeFactory() {
        return new CommonViewTypeFactory();
    }
}
