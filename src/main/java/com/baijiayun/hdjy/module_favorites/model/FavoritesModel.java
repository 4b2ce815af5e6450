/*
 * Fetches one page of favorites of the given type through the Retrofit service obtained from
 * HttpManager, always asking for 10 items per page. The presenter's has-more check compares
 * against the same 10, so changing one requires changing the other.
 */
package com.baijiayun.hdjy.module_favorites.model;

import com.baijiayun.hdjy.module_favorites.bean.CourseInfoBean;
import com.baijiayun.hdjy.module_favorites.config.FavoriteApiService;
import com.baijiayun.hdjy.module_favorites.contact.FavoritesContact;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class FavoritesModel implements FavoritesContact.IFavoritesModel {
    @Override
    public Observable< ListItemResult < CourseInfoBean >> getFavoriteList (int type, int page) {
        return HttpManager.getInstance().getService(FavoriteApiService.class).getFavoriteList(type,page,10) ;
    }
}
