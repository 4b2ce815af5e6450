package com.nj.baijiayun.refresh.api;

import android.support.annotation.RestrictTo;

/**
 * Header 头部
 */
@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
public interface RefreshHeader extends RefreshInternal {
}
