/*
 * Maps periods, datum and chapter beans to holders for the "systemDatum" adapter. Chapter items
 * get their view type from a holder class that ChapterAndPeriodsFactory picks for each item, while
 * all other items go to the base class getViewType.
 */
package com.nj.baijiayun.processor;

import com.baijiayun.hdjy.module_course.fragment.bean.SystemChapterBean;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemDatumBean;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemPeriodsBean;
import com.baijiayun.hdjy.module_course.viewholder.ChapterAndPeriodsFactory;
import com.baijiayun.hdjy.module_course.viewholder.SystemChapterHolder;
import com.baijiayun.hdjy.module_course.viewholder.SystemChapterPublicHolder;
import com.baijiayun.hdjy.module_course.viewholder.SystemDatumHolder;
import com.baijiayun.hdjy.module_course.viewholder.SystemPeriodsHolder;
import com.nj.baijiayun.refresh.recycleview.AbstractMultipleTypeHolderFactoryImpl;

public final class Module_courseSystemdatumFactory extends AbstractMultipleTypeHolderFactoryImpl {
    /**
     * Created along with this factory and reused for every chapter item.
     */
    private final ChapterAndPeriodsFactory chapterFactory = new ChapterAndPeriodsFactory();

    /**
     * SystemChapterBean 的 holder 类由 ChapterAndPeriodsFactory 决定
     *
     * @param item 数据
     * @return 类型
     */
    @Override
    public int getViewType(Object item) {
        if (item instanceof SystemChapterBean) {
            // The holder class that chapterFactory picks is turned into a view type by
            // getHolderClassType.
            return getHolderClassType(chapterFactory.getMultipleTypeHolderClass(((SystemChapterBean) item)));
        }
        return super.getViewType(item);
    }

    @Override
    public void initModelHolderMapData() {
        // These are four put calls, matching the default size of 4. Both chapter holders are
        // listed against SystemChapterBean, but getViewType does not look up this entry for
        // chapter items.
        modelHolderMap.put(SystemPeriodsBean.class, SystemPeriodsHolder.class);
        modelHolderMap.put(SystemDatumBean.class, SystemDatumHolder.class);
        modelHolderMap.put(SystemChapterBean.class, SystemChapterPublicHolder.class);
        modelHolderMap.put(SystemChapterBean.class, SystemChapterHolder.class);
    }

    /**
     * @return HolderMap的默认容量
     */
    @Override
    public int getHolderMapDefaultSize() {
        return 4;
    }
}
