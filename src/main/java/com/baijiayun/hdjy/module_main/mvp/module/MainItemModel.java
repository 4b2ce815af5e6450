/*
 * Fetches the home page feed and the banner for it, each through MainApiService obtained from the
 * shared HttpManager. Both Observables are returned unsubscribed; the home presenter zips them so
 * a feed page and its banner arrive together.
 */
package com.baijiayun.hdjy.module_main.mvp.module;

import com.baijiayun.hdjy.module_main.api.MainApiService;
import com.baijiayun.hdjy.module_main.bean.IndexBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MainItemContact;
import com.nj.baijiayun.module_common.bean.HomeBannerBean;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class MainItemModel implements MainItemContact.IMainItemModel {
    @Override
    public Observable<IndexBean> getHomePageData(String cateId, String limit, String page, String gradeId, String subjectId, String source) {
        return HttpManager.getInstance().getService(MainApiService.class).getIndexData(cateId, limit, page, gradeId, subjectId, source);
    }


    @Override
    public Observable<HomeBannerBean> getBanner(int bannerType) {
        return HttpManager.getInstance().getService(MainApiService.class).getBanner(bannerType);
    }
}
