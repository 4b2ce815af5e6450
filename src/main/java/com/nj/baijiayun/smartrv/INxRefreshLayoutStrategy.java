package com.nj.baijiayun.smartrv;

/**
 * Adds nothing, so a strategy is just an INxRefreshLayout.
 */
public interface INxRefreshLayoutStrategy extends INxRefreshLayout {
}
