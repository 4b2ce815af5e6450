/*
 * Maps OrderCourseBean items to SystemCourseItemViewHolder for Module_orderDefaultAdapter. It is
 * the only entry, which is why the default holder map size is 1.
 */
package com.nj.baijiayun.processor;

import com.baijiayun.hdjy.module_order.bean.OrderCourseBean;
import com.baijiayun.hdjy.module_order.viewHolder.SystemCourseItemViewHolder;
import com.nj.baijiayun.refresh.recycleview.AbstractMultipleTypeHolderFactoryImpl;

public final class Module_orderDefaultFactory extends AbstractMultipleTypeHolderFactoryImpl {

    @Override
    public void initModelHolderMapData() {
        modelHolderMap.put(OrderCourseBean.class, SystemCourseItemViewHolder.class);
    }

    /**
     * @return HolderMap的默认容量
     */
    @Override
    public int getHolderMapDefaultSize() {
        return 1;
    }
}
