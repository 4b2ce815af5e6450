/*
 * Factory contract that builds the refresh container view, prepares extras and creates a strategy
 * bound to a layout and view.
 */
package com.nj.baijiayun.refresh.smartrv;

import android.view.View;
import android.view.ViewGroup;

public interface INxRefreshInterface {
    INxRefreshLayoutStrategy createStrategy(INxRefreshLayout refreshLayout, View view);
    void initExtra();
    ViewGroup createRefreshLayoutView();
}
