/*
 * Computes equal spacing around RecyclerView items from a pixel space, an edge flag, a header
 * count and an optional forced layout type, all set through chained setters and read on every
 * layout pass. Headers get no offset; other items are indexed from zero after them and go to the
 * grid formula when the manager really is a GridLayoutManager, otherwise to the linear one, which
 * handles both orientations.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 列表/网格的等间距分隔。用法：SpaceItemDecoration.create().setSpace(10).setIncludeEdge(true)
 * 间距单位为 dp；前 headItemCount 项（头部）不加间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /** 线性列表 */
    public static final int TYPE_LINEAR = 0;
    /** 网格 */
    public static final int TYPE_GRID = 1;

    private int mSpacePx;
    private boolean mIncludeEdge;
    private int mHeadItemCount;
    /** -1 时按 RecyclerView 的 LayoutManager 判断 */
    private int mLayoutManagerType = -1;

    public static SpaceItemDecoration create() {
        return new SpaceItemDecoration();
    }

    /** @param spaceDp 间距，dp */
    public SpaceItemDecoration setSpace(int spaceDp) {
        // Truncates dp times the system density, so 10 dp at density 3.0 gives 30 px; if this is
        // never called the space stays 0.
        mSpacePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp,
                Resources.getSystem().getDisplayMetrics());
        return this;
    }

    /** 是否在列表四周（首项前、末项后、网格两侧）也留出间距 */
    public SpaceItemDecoration setIncludeEdge(boolean includeEdge) {
        mIncludeEdge = includeEdge;
        return this;
    }

    public SpaceItemDecoration setHeadItemCount(int headItemCount) {
        mHeadItemCount = headItemCount;
        return this;
    }

    /** @param type {@link #TYPE_LINEAR} 或 {@link #TYPE_GRID} */
    public SpaceItemDecoration setLayoutManagerType(int type) {
        mLayoutManagerType = type;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position < mHeadItemCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int index = position - mHeadItemCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean grid = mLayoutManagerType == TYPE_GRID
                || (mLayoutManagerType == -1 && layoutManager instanceof GridLayoutManager);
        if (grid && layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            setGridOffsets(outRect, index, spanCount);
            return;
        }
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        int itemCount = state.getItemCount() - mHeadItemCount;
        // With 3 items, 30 px and edges on, each top is 30 and only the last gets a 30 bottom;
        // with edges off the first top and the last bottom are 0.
        int before = (index == 0) ? (mIncludeEdge ? mSpacePx : 0) : mSpacePx;
        int after = (index == itemCount - 1 && mIncludeEdge) ? mSpacePx : 0;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    private void setGridOffsets(Rect outRect, int index, int spanCount) {
        // Column is index modulo span count, which matches the layout only when every item takes
        // one span.
        int column = index % spanCount;
        if (mIncludeEdge) {
            // Each item gets s + s/n in total so columns stay equal width: for 3 spans and 30 px
            // the left/right pairs are 30/10, 20/20, 10/30, leaving 30 between neighbours.
            outRect.left = mSpacePx - column * mSpacePx / spanCount;
            outRect.right = (column + 1) * mSpacePx / spanCount;
            if (index < spanCount) {
                outRect.top = mSpacePx;
            }
            outRect.bottom = mSpacePx;
        } else {
            // Without edges the pairs for 3 spans and 30 px are 0/20, 10/10, 20/0, so outer sides
            // are 0 and inner gaps are still 30.
            outRect.left = column * mSpacePx / spanCount;
            outRect.right = mSpacePx - (column + 1) * mSpacePx / spanCount;
            if (index >= spanCount) {
                outRect.top = mSpacePx;
            }
        }
    }
}
