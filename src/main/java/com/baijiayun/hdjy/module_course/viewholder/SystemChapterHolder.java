/*
 * Expandable chapter header row in the "systemDatum" course outline list. It shows the chapter
 * title and an up or down arrow matching the current expand state, and a tap on the root view
 * toggles that state through ExpandHelper and then refreshes only this row. The click listener is
 * set once in the constructor, and isNeedClickRootItemViewInHolder returns true alongside it.
 */
package com.baijiayun.hdjy.module_course.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemChapterBean;
import com.nj.baijiayun.annotations.AdapterCreate;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;
import com.nj.baijiayun.refresh.recycleview.ExpandHelper;

/**
 * 采用onclick的方式供大家自定义调用 使用自带方法
 */
@AdapterCreate(group = "systemDatum")
public class SystemChapterHolder extends BaseMultipleTypeViewHolder<SystemChapterBean> {

    public SystemChapterHolder(final ViewGroup parent) {
        super(parent);
        // getClickPosition is read when the tap happens rather than when the holder is built,
        // because holders are reused across different rows.
        getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更新expand
                ExpandHelper.expandOrCollapseTree(getAdapter(), getClickPosition());
                /**
                 * 选择性刷新
                 * */
                getAdapter().notifyItemChanged(getClickPosition());
                //在这里我们没有直接调用notifyDataSetChanged，更新局部更新数据，这样可以避免没必要的消耗
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.course_outgroup_item;
    }

    @Override
    public void bindData(SystemChapterBean item, int position, BaseRecyclerAdapter m_this) {
        setText(R.id.tv_group_name, item.getChapterTitle());
        // The arrow follows getTreeItemAttr().isExpand(): an expanded chapter shows
        // common_arrow_up and a collapsed one shows common_arrow_down. The notifyItemChanged call
        // in the listener triggers this rebind after each toggle.
        setImageResource(R.id.arrow_img, item.getTreeItemAttr().isExpand() ? R.drawable.common_arrow_up : R.drawable.common_arrow_down);
    }

    @Override
    public boolean isNeedClickRootItemViewInHolder() {
        return true;
    }
}
