/*
 * Declares a tabbed news list built on the shared view pager template, typed so that news
 * categories fill the tabs. Beyond the template's calls, the model fetches one page of news items
 * for a category id.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.hdjy.module_public.bean.NewsListItemBean;
import com.baijiayun.hdjy.module_public.bean.NewsTypeBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerContact;

import io.reactivex.Observable;

public interface NewsListContact {
    abstract class INewsListPresenter extends ViewPagerContact.ViewPagerPresenter<NewsTypeBean, ListItemResult<NewsTypeBean>> {

        /**
         * Only forwards the view to the template presenter's constructor.
         */
        public INewsListPresenter(ViewPagerContact.IViewPagerView<NewsTypeBean> iViewPagerView) {
            super(iViewPagerView);
        }
    }


    interface INewsListView  extends ViewPagerContact.IViewPagerView<NewsTypeBean>{


    }


    interface INewsListModel extends  ViewPagerContact.IViewPagerModel<NewsTypeBean, ListItemResult<NewsTypeBean>> {
        /**
         * The page number comes first and the category id second.
         */
        Observable<ListItemResult<NewsListItemBean>> getNewsList(int page,int categoryId) ;
    }
}
