/*
 * Tabbed news list built on ViewPagerActivity, with one page per NewsTypeBean category. Each page
 * is a NewsListFragment, and the screen title comes from public_news_main. Each category's id is
 * handed over as its classify type, and its name becomes the tab title, while NewsListPresenter
 * backs the screen.
 */
package com.baijiayun.hdjy.module_public.activity;

import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.bean.NewsTypeBean;
import com.baijiayun.hdjy.module_public.fragment.NewsListFragment;
import com.baijiayun.hdjy.module_public.mvp.contract.NewsListContact;
import com.baijiayun.hdjy.module_public.mvp.presenter.NewsListPresenter;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerActivity;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerFragment;

public class NewsListActivity extends ViewPagerActivity<NewsTypeBean, NewsListContact.INewsListPresenter> implements NewsListContact.INewsListView {

    @Override
    protected int getPageTitleRes() {
        return R.string.public_news_main;
    }

    @Override
    protected Class<? extends ViewPagerFragment> getFragmentClass() {
        return NewsListFragment.class;
    }

    @Override
    protected int getClassifyType(NewsTypeBean typeBean) {
        return typeBean.getId();
    }

    @Override
    public String getClassifyTitle(NewsTypeBean typeBean) {
        return typeBean.getName();
    }

    @Override
    protected NewsListContact.INewsListPresenter onCreatePresenter() {
        return new NewsListPresenter(this);
    }
}
