/*
 * Maps SystemCourseInfoBean items to CourseContainHolder for the "courseContain" adapter. The map
 * holds this one entry, so its default size is 1.
 */
package com.nj.baijiayun.processor;

import com.baijiayun.hdjy.module_course.activity.bean.SystemCourseInfoBean;
import com.baijiayun.hdjy.module_course.viewholder.CourseContainHolder;
import com.nj.baijiayun.refresh.recycleview.AbstractMultipleTypeHolderFactoryImpl;

public final class Module_courseCoursecontainFactory extends AbstractMultipleTypeHolderFactoryImpl {

    @Override
    public void initModelHolderMapData() {
        modelHolderMap.put(SystemCourseInfoBean.class, CourseContainHolder.class);
    }

    /**
     * @return HolderMap的默认容量
     */
    @Override
    public int getHolderMapDefaultSize() {
        return 1;
    }
}
