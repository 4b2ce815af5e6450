/*
 * Two-level list adapter that flattens collapsed parents and the children of expanded parents into
 * one list for RecyclerView. Each parent item is wrapped so it can remember whether it is
 * expanded. A parent holder's click reaches this adapter through the expand/collapse listener. The
 * adapter then inserts the parent's children just after it, or removes them again, and sends range
 * notifications. View types, binding and child clicks all work on flat list positions, which
 * change whenever some parent is expanded or collapsed.
 */
package com.baijiayun.basic.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 两级可展开列表适配器。父项（{@link ParentItem}）默认收起，点击父项展开/收起其子项，
 * 点击子项回调 {@link OnChildClickListener}。
 * 列表内部是一个扁平列表：父项以 {@link ParentWrapper} 保存，展开后其子项紧跟在父项之后。
 *
 * @param <C>   子项类型
 * @param <P>   父项类型
 * @param <PVH> 父项 ViewHolder
 * @param <CVH> 子项 ViewHolder
 */
public abstract class ExpandableRecyclerAdapter<C, P extends ExpandableRecyclerAdapter.ParentItem<C>,
        PVH extends ParentViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ParentViewHolder.ParentListItemExpandCollapseListener {

    /**
     * A row is a parent exactly when its flat list entry is a ParentWrapper. Every other entry is
     * a child.
     */
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    protected Context mContext;
    protected LayoutInflater mInflater;
    /** 当前显示的扁平列表：ParentWrapper 或子项 */
    private final List<Object> mItemList = new ArrayList<>();
    /**
     * One wrapper per added parent, in the order added, whatever its expansion state.
     */
    private final List<ParentWrapper> mParentWrappers = new ArrayList<>();
    private OnChildClickListener<C> mOnChildClickListener;

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract PVH createParentViewHolder();

    public abstract CVH createChildViewHolder();

    public abstract void onBindParentViewHolder(P parent, PVH holder, boolean expanded);

    public abstract void onBindChildViewHolder(C child, CVH holder);

    /**
     * 追加父项（收起状态）。
     */
    public void addItems(List<P> parents) {
        if (parents == null) {
            return;
        }
        for (P parent : parents) {
            ParentWrapper wrapper = new ParentWrapper(parent);
            mParentWrappers.add(wrapper);
            // New parents go to the end of the flat list. If the previous last parent is expanded,
            // they follow its children.
            mItemList.add(wrapper);
        }
        notifyDataSetChanged();
    }

    public List<ParentWrapper> getParentItems() {
        return mParentWrappers;
    }

    /**
     * 位置上的数据：父项位置返回父项本身，子项位置返回子项。
     */
    public Object getListItem(int position) {
        // Positions are flat list positions, so the same index can point to a parent or a child
        // depending on what is expanded above it.
        Object item = mItemList.get(position);
        if (item instanceof ParentWrapper) {
            return ((ParentWrapper) item).getParentItem();
        }
        return item;
    }

    /**
     * 展开位于列表位置 position 的父项。
     */
    public void expandParentItem(ParentWrapper parentWrapper, int position) {
        // Without this guard a second expand would insert the children a second time.
        if (parentWrapper.isExpanded()) {
            return;
        }
        parentWrapper.setExpanded(true);
        List<?> children = parentWrapper.getChildItemList();
        // Example: the flat list is [P0, P1] and P0 has children c1 and c2. Expanding at position
        // 0 gives [P0, c1, c2, P1], rebinds row 0 and reports 2 rows inserted at position 1.
        mItemList.addAll(position + 1, children);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, children.size());
    }

    /**
     * 展开第 parentIndex 个父项，前面已展开的父项的子项也计入列表位置。
     */
    public void expandParentItemExtra(ParentWrapper parentWrapper, int parentIndex) {
        // Example: in [P0, c1, c2, P1], parentIndex 1 maps to flat position 3.
        expandParentItem(parentWrapper, getParentPosition(parentIndex));
    }

    /**
     * 收起位于列表位置 position 的父项。
     */
    public void collapseParentItem(ParentWrapper parentWrapper, int position) {
        if (!parentWrapper.isExpanded()) {
            return;
        }
        parentWrapper.setExpanded(false);
        // The count comes from the child list as it is now, so the list must not have changed size
        // since the parent was expanded.
        int count = parentWrapper.getChildItemList().size();
        for (int i = 0; i < count; i++) {
            // Each removal shifts the next child to position + 1. Example: collapsing position 0
            // of [P0, c1, c2, P1] removes twice at position 1 and leaves [P0, P1].
            mItemList.remove(position + 1);
        }
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
    }

    private int getParentPosition(int parentIndex) {
        // index counts only parent entries and skips children, so parentIndex is the parent's
        // order among parents.
        int index = -1;
        for (int i = 0; i < mItemList.size(); i++) {
            if (mItemList.get(i) instanceof ParentWrapper) {
                index++;
                if (index == parentIndex) {
                    return i;
                }
            }
        }
        // When parentIndex is past the last parent, the message gives the number of parents found,
        // which is index + 1.
        throw new IndexOutOfBoundsException("parent index " + parentIndex + ", parents " + (index + 1));
    }

    public void setOnChildClickListener(OnChildClickListener<C> onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    @Override
    public void onParentListItemExpanded(int position) {
        // Clicks from parent holders report flat positions. A position that now holds a child is
        // ignored.
        Object item = mItemList.get(position);
        if (item instanceof ParentWrapper) {
            expandParentItem((ParentWrapper) item, position);
        }
    }

    @Override
    public void onParentListItemCollapsed(int position) {
        Object item = mItemList.get(position);
        if (item instanceof ParentWrapper) {
            collapseParentItem((ParentWrapper) item, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) instanceof ParentWrapper ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = createParentViewHolder();
            // This connects the holder's clicks to onParentListItemExpanded and
            // onParentListItemCollapsed on this adapter.
            holder.setParentListItemExpandCollapseListener(this);
            return holder;
        }
        final CVH holder = createChildViewHolder();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The position passed on is the flat list position, not the child's index
                    // within its parent.
                    mOnChildClickListener.onChildClick(position, (C) mItemList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);
        if (item instanceof ParentWrapper) {
            ParentWrapper wrapper = (ParentWrapper) item;
            PVH parentViewHolder = (PVH) holder;
            // Holders are recycled, so the holder's own expanded flag is reset from the wrapper
            // before each bind.
            parentViewHolder.setExpanded(wrapper.isExpanded());
            onBindParentViewHolder((P) wrapper.getParentItem(), parentViewHolder, wrapper.isExpanded());
        } else {
            onBindChildViewHolder((C) item, (CVH) holder);
        }
    }

    /**
     * 父项数据：提供其子项列表。
     */
    public interface ParentItem<C> {
        List<C> getChildList();
    }

    /**
     * 父项在列表中的包装，记录展开状态。
     */
    public static class ParentWrapper {
        private final ParentItem<?> mParentItem;
        private boolean mExpanded;

        public ParentWrapper(ParentItem<?> parentItem) {
            mParentItem = parentItem;
        }

        public ParentItem<?> getParentItem() {
            return mParentItem;
        }

        public boolean isExpanded() {
            return mExpanded;
        }

        public void setExpanded(boolean expanded) {
            mExpanded = expanded;
        }

        /** 子项列表，父项没有子项列表时为空列表 */
        public List<?> getChildItemList() {
            List<?> children = mParentItem.getChildList();
            // A null child list is treated as empty, so expanding or collapsing such a parent only
            // rebinds it.
            return children == null ? Collections.emptyList() : children;
        }
    }

    public interface OnChildClickListener<C> {
        void onChildClick(int position, C item);
    }
}
