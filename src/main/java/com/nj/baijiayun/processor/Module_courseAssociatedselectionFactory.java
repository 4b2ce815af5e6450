/*
 * Maps AssociatedRegistrationBean items to AssociatedSelectionHolder for the "associatedSelection"
 * adapter. With this single entry, the default holder map size is 1.
 */
package com.nj.baijiayun.processor;

import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationBean;
import com.baijiayun.hdjy.module_course.viewholder.AssociatedSelectionHolder;
import com.nj.baijiayun.refresh.recycleview.AbstractMultipleTypeHolderFactoryImpl;

public final class Module_courseAssociatedselectionFactory extends AbstractMultipleTypeHolderFactoryImpl {

    @Override
    public void initModelHolderMapData() {
        modelHolderMap.put(AssociatedRegistrationBean.class, AssociatedSelectionHolder.class);
    }

    /**
     * @return HolderMap的默认容量
     */
    @Override
    public int getHolderMapDefaultSize() {
        return 1;
    }
}
