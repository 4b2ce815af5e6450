/*
 * Expandable material-group row in the "systemDatum" list that shows the group title and an arrow
 * matching the tree node's expand state. A root click, wired once in the constructor, toggles the
 * node through ExpandHelper. It then redraws the arrow directly instead of asking the adapter to
 * bind the row again.
 */
package com.baijiayun.hdjy.module_course.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemDatumBean;
import com.nj.baijiayun.annotations.AdapterCreate;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;
import com.nj.baijiayun.refresh.recycleview.ExpandHelper;

/**
 * @Description:可展开收起的资料分组条目
 */
@AdapterCreate(group = "systemDatum")
public class SystemDatumHolder extends BaseMultipleTypeViewHolder<SystemDatumBean> {

    public SystemDatumHolder(final ViewGroup parent) {
        super(parent);
        //更新expand
        getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpandHelper.expandOrCollapseTree(getAdapter(), getClickPosition());
                // The arrow is redrawn in place from getClickModel, and this call comes after
                // expandOrCollapseTree so that isExpand reads the state after the toggle.
                changeArrow(getClickModel());
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.course_item_system_datum;
    }

    @Override
    public void bindData(SystemDatumBean item, int position, BaseRecyclerAdapter m_this) {
        setText(R.id.tv_title, item.getTitle());
        // bindData also draws the arrow, so rows bound again by scrolling or by adapter updates
        // show the correct direction.
        changeArrow(item);
    }


    /**
     * 更换箭头
     *
     * @param item
     */
    private void changeArrow(SystemDatumBean item) {
        setImageResource(R.id.im_arrow, item.getTreeItemAttr().isExpand() ? R.drawable.common_arrow_up : R.drawable.common_arrow_down);
    }

    @Override
    public boolean isNeedClickRootItemViewInHolder() {
        return true;
    }
}
