/*
 * Marker type for strategy objects that carry out the INxRefreshLayout operations.
 */
package com.nj.baijiayun.refresh.smartrv;

public interface INxRefreshLayoutStrategy extends INxRefreshLayout {
}
