/*
 * Declares the RecyclerView operations a wrapped list exposes: giving it an adapter, layout
 * manager, item decorations, item animator and grid span lookup, and signalling that its data
 * changed.
 */
package com.nj.baijiayun.refresh.smartrv;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public interface IRecycleViewInterface {
    void notifyDataSetChanged();

    void setLayoutManager(RecyclerView.LayoutManager layout);

    void addItemDecoration(RecyclerView.ItemDecoration decor);

    void setItemAnimator(RecyclerView.ItemAnimator animator);

    /**
     * A span size lookup only matters with a GridLayoutManager from setLayoutManager.
     */
    void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup);

    void setAdapter(RecyclerView.Adapter adapter);
}
