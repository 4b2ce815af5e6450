/*
 * Passes the context up to BaseMultTypeRvAdapter and returns a new ClazzHolderFactory from
 * createTypeFactory. All item-to-holder mapping therefore lives in that factory, not here.
 */
package com.nj.baijiayun.module_clazz.adapter;

import android.content.Context;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.ViewTypeFactory;

/**
 * 班级、作业、作业文件与得分列表共用的多类型适配器，条目与 holder 的对应见 ClazzHolderFactory
 */
public class ClazzCommonAdapter extends BaseMultTypeRvAdapter {
    public ClazzCommonAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewTypeFactory createTypeFactory() {
        return new ClazzHolderFactory();
    }
}
