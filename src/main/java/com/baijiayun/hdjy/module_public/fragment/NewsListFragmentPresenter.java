/*
 * Presenter that feeds NewsListFragment's multi-refresh list from a NewsListModel.
 */
package com.baijiayun.hdjy.module_public.fragment;

import com.baijiayun.hdjy.module_public.bean.NewsListItemBean;
import com.baijiayun.hdjy.module_public.mvp.contract.NewsListFragmentContact;
import com.baijiayun.hdjy.module_public.mvp.model.NewsListModel;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;
import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import io.reactivex.Observable;

class NewsListFragmentPresenter extends MultiRefreshPresenter<NewsListItemBean, ListItemResult<NewsListItemBean>, NewsListFragmentContact.INewsListFragmentView, NewsListModel> {

    public NewsListFragmentPresenter(NewsListFragmentContact.INewsListFragmentView iNewsListFragmentView) {
        super(iNewsListFragmentView);
        // The model is assigned after super returns, so the base constructor must not use mModel.
        mModel = new NewsListModel();
    }

    @Override
    public Observable<RefreshList<NewsListItemBean>> getListObservable(int page, int pageSize) {
        // Because of erasure, the double cast through a raw Observable is unchecked, so the items
        // the model emits must really be RefreshList instances; the model receives pageSize first
        // and page second.
        return (Observable<RefreshList<NewsListItemBean>>) (Observable) mModel.getNewsList(pageSize, page);
    }

}
