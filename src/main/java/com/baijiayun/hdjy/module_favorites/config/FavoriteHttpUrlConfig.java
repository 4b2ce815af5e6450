/*
 * Holds the relative path of the favorites list endpoint that FavoriteApiService uses.
 */
package com.baijiayun.hdjy.module_favorites.config;

public interface FavoriteHttpUrlConfig {
    String FAVORITE_LIST = "api/app/collect";
}
