/*
 * View holder for parent rows of ExpandableRecyclerAdapter. A click flips its own expanded flag
 * and tells the adapter's listener to expand or collapse at the holder's current position, then
 * calls onExpansionToggled for subclass visuals. The adapter resets the flag from its wrapper on
 * every bind, so holder and data stay in step.
 */
package com.baijiayun.basic.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可展开列表的父项 ViewHolder。子类在构造时把需要响应点击的 View 的点击事件交给本类
 * （如 itemView.setOnClickListener(this)），点击时切换展开/收起，并回调 {@link #onExpansionToggled(boolean)}。
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * This is a copy of the wrapper's state for the bound row, rewritten by the adapter on each
     * bind.
     */
    private boolean mExpanded;
    private ParentListItemExpandCollapseListener mExpandCollapseListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /**
     * Package-private so that only ExpandableRecyclerAdapter sets it when it creates the holder.
     */
    void setParentListItemExpandCollapseListener(ParentListItemExpandCollapseListener listener) {
        mExpandCollapseListener = listener;
    }

    /**
     * 展开状态改变后调用，子类在这里更新箭头等界面。
     */
    public void onExpansionToggled(boolean expanded) {
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // While the row has no position, for example during a pending removal, the click is
        // ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The flag flips before the listener runs. The listener checks the wrapper, not this flag,
        // before it changes the list.
        if (mExpanded) {
            mExpanded = false;
            if (mExpandCollapseListener != null) {
                mExpandCollapseListener.onParentListItemCollapsed(position);
            }
        } else {
            mExpanded = true;
            if (mExpandCollapseListener != null) {
                mExpandCollapseListener.onParentListItemExpanded(position);
            }
        }
        // This runs after the adapter has already inserted or removed the children.
        onExpansionToggled(mExpanded);
    }

    interface ParentListItemExpandCollapseListener {
        void onParentListItemExpanded(int position);

        void onParentListItemCollapsed(int position);
    }
}
