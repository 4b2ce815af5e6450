/*
 * A LinearLayoutManager that refuses vertical scrolling, so a RecyclerView using it leaves
 * vertical scrolling to the enclosing container.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在可滚动容器中的线性列表：自身不纵向滚动，全部行由外层滚动。
 */
public class NestedLinearLayoutManager extends LinearLayoutManager {

    public NestedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling keeps the inherited behavior.
        return false;
    }
}
