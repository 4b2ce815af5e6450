/*
 * Declares the favorites view, presenter and model contract. The view and presenter add nothing to
 * their bases. The model returns one page of favorites by type and page number; FavoritesModel
 * implements it and both presenters use it.
 */
package com.baijiayun.hdjy.module_favorites.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_favorites.bean.CourseInfoBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import io.reactivex.Observable;

public interface FavoritesContact {

    interface IFavoritesView extends BaseView{

    }

    abstract class IFavoritesPresenter extends BasePresenter<IFavoritesView,IFavoritesModel>{

    }

    interface IFavoritesModel extends BaseModel{
        Observable<ListItemResult<CourseInfoBean>> getFavoriteList (int type,int page) ;
    }
}
