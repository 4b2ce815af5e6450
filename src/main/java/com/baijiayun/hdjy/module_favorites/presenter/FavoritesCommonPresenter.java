/*
 * Loads favorites page by page for the common fragment and reports each outcome through
 * IFavoritesCommonView. getFavoritesList(type) records the category and starts a first load. Later
 * refresh and load-more calls go through the boolean overload, which reuses mType and advances
 * mPage. Each request's Disposable is handed to the base presenter's addSubscribe.
 */
package com.baijiayun.hdjy.module_favorites.presenter;

import com.baijiayun.hdjy.module_favorites.bean.CourseInfoBean;
import com.baijiayun.hdjy.module_favorites.contact.FavoritesCommonContact;
import com.baijiayun.hdjy.module_favorites.model.FavoritesModel;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FavoritesCommonPresenter extends FavoritesCommonContact.IFavoritesCommonPresenter {

    /**
     * Number of the last page loaded successfully; 0 means none yet, and each request asks for
     * mPage + 1.
     */
    private int mPage = 0;
    private int mType;

    public FavoritesCommonPresenter (FavoritesCommonContact.IFavoritesCommonView mView) {
        this.mView = mView  ;
        this.mModel = new FavoritesModel() ;
    }

    @Override
    public void getFavoritesList (int type) {
        mType = type;
        getFavoritesList(true, true);
    }

    @Override
    public void getFavoritesList (boolean first, boolean isRefresh) {
        // A refresh resets the count so that page 1 is requested. For example, after pages 1 and 2
        // have loaded (mPage 2), load-more asks for page 3 while a refresh asks for page 1.
        if(isRefresh){
            mPage = 0;
        }
        HttpManager.getInstance().commonRequest(mModel.getFavoriteList(mType, mPage + 1),
                new BJYNetObserver<ListItemResult<CourseInfoBean>>() {
                    @Override
                    public void onPreRequest() {
                        // Only a first load shows the loading view; load-more and pull refresh
                        // keep the list shown.
                        if (first) {
                            mView.showLoadView();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(ListItemResult<CourseInfoBean> result) {
                        List<CourseInfoBean> list = result.getList();
                        // An empty page on a first load shows the empty view; otherwise the call
                        // only ends loading with no more pages and leaves mPage and the list
                        // unchanged.
                        if (list == null || list.size() == 0){
                            if (first){
                                mView.showNoData();
                            } else {
                                mView.loadFinish(false);
                            }
                        } else {
                            // mPage advances only on a non-empty page, so a failed or empty
                            // load-more asks for the same page next time.
                            mPage ++;
                            mView.dataSuccess(list,isRefresh);
                            // a full page of 10 means more may follow
                            mView.loadFinish(list.size() == 10);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Any failure, including one during load-more, stops the loading gesture
                        // and switches to the error view.
                        mView.loadFinish(false);
                        mView.showErrorData();
                    }

                    @Override
                    public void onComplete() {

                    }
                }) ;
    }

}
