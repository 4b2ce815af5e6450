/*
 * Hooks the news-type view-pager screen up to a NewsListModel; the superclass does the rest, using
 * the view passed to its constructor and the model returned here.
 */
package com.baijiayun.hdjy.module_public.mvp.presenter;

import com.baijiayun.hdjy.module_public.bean.NewsTypeBean;
import com.baijiayun.hdjy.module_public.mvp.contract.NewsListContact;
import com.baijiayun.hdjy.module_public.mvp.model.NewsListModel;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerContact;

public class NewsListPresenter extends NewsListContact.INewsListPresenter {

    public NewsListPresenter(ViewPagerContact.IViewPagerView<NewsTypeBean> view) {
        super(view);
    }

    /**
     * Creates a new NewsListModel on every call.
     */
    @Override
    public ViewPagerContact.IViewPagerModel<NewsTypeBean, ListItemResult<NewsTypeBean>> getViewPagerModel() {
        return new NewsListModel();
    }
}
