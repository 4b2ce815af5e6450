/*
 * Holder registered for the "outLine" adapter group whose bindLayout returns 0 and whose bindData
 * does nothing with the item, so rows routed here receive no layout resource and no data.
 */
package com.baijiayun.hdjy.module_course.viewholder;

import android.view.ViewGroup;

import com.nj.baijiayun.annotations.AdapterCreate;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;

@AdapterCreate(group = "outLine")
public class ChapterHolder extends BaseMultipleTypeViewHolder<Object> {
    public ChapterHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void bindData(Object item, int position, BaseRecyclerAdapter m_this) {

    }

}
