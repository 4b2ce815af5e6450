package com.nj.baijiayun.refresh.smartrv.strategy;

import com.nj.baijiayun.refresh.smartrv.INxExtra;

/**
 * 全局默认的列表附加设置，由 NxRefreshConfig.init 传入；
 * 每个 NxRefreshView 创建时对其列表调用 setExtra
 */
public abstract class DefaultExtra implements INxExtra {
}
