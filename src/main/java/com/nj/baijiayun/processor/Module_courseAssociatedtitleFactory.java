/*
 * Maps AssociatedRegistrationCourseBean items to AssociatedSelectionTitleHolder, while
 * Module_courseAssociatedFactory maps the same bean to a different holder. The single entry
 * explains the default size of 1.
 */
package com.nj.baijiayun.processor;

import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationCourseBean;
import com.baijiayun.hdjy.module_course.viewholder.AssociatedSelectionTitleHolder;
import com.nj.baijiayun.refresh.recycleview.AbstractMultipleTypeHolderFactoryImpl;

public final class Module_courseAssociatedtitleFactory extends AbstractMultipleTypeHolderFactoryImpl {

    @Override
    public void initModelHolderMapData() {
        modelHolderMap.put(AssociatedRegistrationCourseBean.class, AssociatedSelectionTitleHolder.class);
    }

    /**
     * @return HolderMap的默认容量
     */
    @Override
    public int getHolderMapDefaultSize() {
        return 1;
    }
}
