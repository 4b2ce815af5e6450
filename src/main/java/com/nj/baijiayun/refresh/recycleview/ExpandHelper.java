/*
 * Opens or closes a tree node in the adapter's flat list by editing that list in place and sending
 * range notifications. The rows that belong to a node are worked out anew each time by walking its
 * children, going deeper only into children marked expanded. The same walk gives the rows to
 * insert on expand and the count to remove on collapse. This works only if the rows right after an
 * expanded node are exactly what that walk produces.
 */
package com.nj.baijiayun.refresh.recycleview;

import java.util.ArrayList;
import java.util.List;

/**
 * 在平铺的列表中展开/收起树形条目
 */
public class ExpandHelper {

    /**
     * 切换 position 处条目的展开状态：展开时把子条目（及其已展开的后代）插到它后面，
     * 收起时移除它后面所有显示中的后代，并通知 Adapter 局部刷新。
     */
    @SuppressWarnings("unchecked")
    public static void expandOrCollapseTree(BaseRecyclerAdapter adapter, int position) {
        if (adapter == null) {
            return;
        }
        Object item = adapter.getItem(position);
        if (!(item instanceof ITreeModel)) {
            return;
        }
        ITreeModel model = (ITreeModel) item;
        // The clicked node must return a non-null attribute; unlike its children, it is not
        // checked for null.
        TreeItemExpandAttr attr = model.getTreeItemAttr();
        List<Object> items = adapter.getAllItems();
        if (attr.isExpand()) {
            // Example: a node at position 2 whose children are A (expanded, with two children) and
            // B gives a count of 4, so rows 3 to 6 are removed.
            int count = countVisibleDescendants(model);
            // Each removal at position+1 shifts the next row into that slot; the size check stops
            // early if the list is shorter than the count.
            for (int i = 0; i < count && position + 1 < items.size(); i++) {
                items.remove(position + 1);
            }
            attr.setExpand(false);
            if (count > 0) {
                adapter.notifyItemRangeRemoved(position + 1, count);
            }
        } else {
            List<Object> descendants = new ArrayList<>();
            collectVisibleChildren(model, descendants);
            items.addAll(position + 1, descendants);
            attr.setExpand(true);
            // A node with no children sends no notification, but it is still marked expanded.
            if (!descendants.isEmpty()) {
                adapter.notifyItemRangeInserted(position + 1, descendants.size());
            }
        }
    }

    /**
     * 展开后应显示的后代：子条目，以及已展开的子条目的后代
     */
    private static void collectVisibleChildren(ITreeModel model, List<Object> out) {
        List<? extends ITreeModel> childs = model.getChilds();
        if (childs == null) {
            return;
        }
        for (ITreeModel child : childs) {
            out.add(child);
            // A child keeps its own expand flag while its parent is closed, so reopening the
            // parent also restores the child's open subtrees.
            if (child.getTreeItemAttr() != null && child.getTreeItemAttr().isExpand()) {
                collectVisibleChildren(child, out);
            }
        }
    }

    private static int countVisibleDescendants(ITreeModel model) {
        List<Object> descendants = new ArrayList<>();
        collectVisibleChildren(model, descendants);
        return descendants.size();
    }
}
