/*
 * Registers ChapterHolder against Object.class rather than a specific bean class; the default size
 * of 1 matches this single entry.
 */
package com.nj.baijiayun.processor;

import com.baijiayun.hdjy.module_course.viewholder.ChapterHolder;
import com.nj.baijiayun.refresh.recycleview.AbstractMultipleTypeHolderFactoryImpl;

public final class Module_courseOutlineFactory extends AbstractMultipleTypeHolderFactoryImpl {

    @Override
    public void initModelHolderMapData() {
        modelHolderMap.put(Object.class, ChapterHolder.class);
    }

    /**
     * @return HolderMap的默认容量
     */
    @Override
    public int getHolderMapDefaultSize() {
        return 1;
    }
}
