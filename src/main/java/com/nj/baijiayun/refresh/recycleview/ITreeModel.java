package com.nj.baijiayun.refresh.recycleview;

import java.util.List;

/**
 * 可展开的树形条目
 */
public interface ITreeModel {

    /**
     * @return 子条目，没有时为 null 或空
     */
    List<? extends ITreeModel> getChilds();

    /**
     * @return 展开状态
     */
    TreeItemExpandAttr getTreeItemAttr();
}
