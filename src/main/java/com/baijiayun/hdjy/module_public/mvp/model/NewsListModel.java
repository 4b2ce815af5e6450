/*
 * Fetches the news categories and one page of news for a category from the module's HTTP service.
 * Each list page asks for 10 items, so page n covers items 10·(n−1)+1 to 10·n if paging starts at
 * 1.
 */
package com.baijiayun.hdjy.module_public.mvp.model;

import com.baijiayun.hdjy.module_public.bean.NewsListItemBean;
import com.baijiayun.hdjy.module_public.bean.NewsTypeBean;
import com.baijiayun.hdjy.module_public.config.HttpApiService;
import com.baijiayun.hdjy.module_public.mvp.contract.NewsListContact;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class NewsListModel implements NewsListContact.INewsListModel {

    @Override
    public Observable<ListItemResult<NewsListItemBean>> getNewsList(int page, int cateId) {
        return HttpManager.getInstance().getService(HttpApiService.class).getNewsList(page, cateId, 10);
    }

    @Override
    public Observable<ListItemResult<NewsTypeBean>> getClassify() {
        return HttpManager.getInstance().getService(HttpApiService.class).getNewsTypeList();
    }
}
