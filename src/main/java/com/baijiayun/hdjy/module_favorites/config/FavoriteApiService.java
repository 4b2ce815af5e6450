/*
 * Declares the Retrofit GET call for the favorites list, sending type, page and limit as query
 * parameters and returning an RxJava Observable of one page.
 */
package com.baijiayun.hdjy.module_favorites.config;

import com.baijiayun.hdjy.module_favorites.bean.CourseInfoBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface FavoriteApiService {
    @GET(FavoriteHttpUrlConfig.FAVORITE_LIST)
    Observable< ListItemResult < CourseInfoBean >> getFavoriteList (@Query("type") int type, @Query("page") int page, @Query("limit") int limit) ;
}
