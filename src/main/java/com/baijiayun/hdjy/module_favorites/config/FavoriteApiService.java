package com.baijiayun.hdjy.module_favorites.config;

import com.baijiayun.hdjy.module_favorites.bean.CourseInfoBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import d.b.f;
import d.b.t;

import io.a.k;

/**
 * Query parameters for the favorites list. FavoritesModel always sends a limit of 10.
 */
public interface FavoriteApiService {
    @f(a = FavoriteHttpUrlConfig.FAVORITE_LIST)
    k < ListItemResult < CourseInfoBean >> getFavoriteList (@t(a = "type") int type, @t(a = "page") int page, @t(a = "limit") int limit) ;
}
