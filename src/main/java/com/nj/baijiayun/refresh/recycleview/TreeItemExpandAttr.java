/*
 * Holds the expand flag of one tree node plus a reference back to that node. Both fields are
 * transient, so Java serialization skips them.
 */
package com.nj.baijiayun.refresh.recycleview;

/**
 * 树形条目的展开状态（不参与序列化）
 */
public class TreeItemExpandAttr {

    private final transient ITreeModel model;
    /**
     * Starts as false, so every node begins closed.
     */
    private transient boolean expand;

    public TreeItemExpandAttr(ITreeModel model) {
        this.model = model;
    }

    public ITreeModel getModel() {
        return model;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
