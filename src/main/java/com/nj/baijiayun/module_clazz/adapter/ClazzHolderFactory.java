/*
 * Maps each list item to a view-type id for a multi-type RecyclerView adapter. Each int constant
 * is tagged with @TypeHolder, which pairs that id with the holder class that draws it. getViewType
 * picks the id from the item's runtime class. Adding a new row kind needs both a tagged constant
 * here and a matching branch in getViewType.
 */
package com.nj.baijiayun.module_clazz.adapter;

import com.baijiayun.basic.adapter.recycleview2.AbstractDefaultViewTypeRegisterFactory;
import com.baijiayun.basic.adapter.recycleview2.TypeHolder;
import com.nj.baijiayun.module_clazz.adapter.holder.ClazzListHolder;
import com.nj.baijiayun.module_clazz.adapter.holder.WorkFileHolder;
import com.nj.baijiayun.module_clazz.adapter.holder.WorkListHolder;
import com.nj.baijiayun.module_clazz.adapter.holder.WorkScoreHeadHolder;
import com.nj.baijiayun.module_clazz.adapter.holder.WorkScoreHolder;
import com.nj.baijiayun.module_clazz.bean.MyClazzBean;
import com.nj.baijiayun.module_clazz.bean.WorkFileBean;
import com.nj.baijiayun.module_clazz.bean.WorkListItemBean;
import com.nj.baijiayun.module_clazz.bean.WorkScoreBean;
import com.nj.baijiayun.module_clazz.bean.WorkScoreHeadBean;

public class ClazzHolderFactory extends AbstractDefaultViewTypeRegisterFactory {


    @TypeHolder(ClazzListHolder.class)
    private static final int TYPE_COURSE_LIST = 1;
    @TypeHolder(WorkListHolder.class)
    private static final int TYPE_WORK_LIST = 2;
    @TypeHolder(WorkFileHolder.class)
    private static final int TYPE_WORK_FILE = 3;
    @TypeHolder(WorkScoreHolder.class)
    private static final int TYPE_MY_WORK_SCORE = 4;
    @TypeHolder(WorkScoreHeadHolder.class)
    private static final int TYPE_MY_WORK_SCORE_HEAD = 5;

    /**
     * Checks the item's class with instanceof, top to bottom, and returns the first match. Any
     * other object, including null, falls through to 0, and no constant here registers 0.
     */
    @Override
    public int getViewType(Object o) {
        int viewType = 0;
        if (o instanceof MyClazzBean) {
            viewType = TYPE_COURSE_LIST;
        } else if (o instanceof WorkListItemBean) {
            viewType = TYPE_WORK_LIST;
        } else if (o instanceof WorkFileBean){
            viewType = TYPE_WORK_FILE;
        }else if (o instanceof WorkScoreBean){
            viewType = TYPE_MY_WORK_SCORE;
        }else if (o instanceof WorkScoreHeadBean){
            viewType = TYPE_MY_WORK_SCORE_HEAD;
        }
        return viewType;
    }
}
