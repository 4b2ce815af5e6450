/*
 * Maps AssociatedRegistrationCourseBean items to AssociatedSelectionCourseHolder, its one entry,
 * so the default map size is 1. Module_courseAssociatedtitleFactory maps the same bean to a title
 * holder, so the adapter in use decides the bean's view.
 */
package com.nj.baijiayun.processor;

import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationCourseBean;
import com.baijiayun.hdjy.module_course.viewholder.AssociatedSelectionCourseHolder;
import com.nj.baijiayun.refresh.recycleview.AbstractMultipleTypeHolderFactoryImpl;

public final class Module_courseAssociatedFactory extends AbstractMultipleTypeHolderFactoryImpl {

    @Override
    public void initModelHolderMapData() {
        modelHolderMap.put(AssociatedRegistrationCourseBean.class, AssociatedSelectionCourseHolder.class);
    }

    /**
     * @return HolderMap的默认容量
     */
    @Override
    public int getHolderMapDefaultSize() {
        return 1;
    }
}
