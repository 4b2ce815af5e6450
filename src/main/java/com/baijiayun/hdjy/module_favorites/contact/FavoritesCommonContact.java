/*
 * Defines the contract between the favorites list fragment and its presenter. The view receives
 * pages of items and a has-more flag, while the presenter offers a load that starts from a type
 * and a paging load for refresh and load-more.
 */
package com.baijiayun.hdjy.module_favorites.contact;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_favorites.bean.CourseInfoBean;

import java.util.List;

public interface FavoritesCommonContact {

    interface IFavoritesCommonView extends MultiStateView{
        void dataSuccess(List<CourseInfoBean> beans, boolean isRefresh);
        void loadFinish(boolean hasMore);
    }

    abstract class IFavoritesCommonPresenter extends BasePresenter<IFavoritesCommonView,FavoritesContact.IFavoritesModel>{
        public abstract void getFavoritesList(int type);
        public abstract void getFavoritesList (boolean first, boolean isRefresh) ;
    }
}
