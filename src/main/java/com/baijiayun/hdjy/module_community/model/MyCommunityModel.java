/*
 * Loads the signed-in user's favorited topics and the topics they took part in, one page at a
 * time.
 */
package com.baijiayun.hdjy.module_community.model;

import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;
import com.baijiayun.hdjy.module_community.config.HttpService;
import com.baijiayun.hdjy.module_community.contract.MyCommunityContract;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class MyCommunityModel implements MyCommunityContract.IMyCommunityModel {
    @Override
    public Observable<ListItemResult<TopicInfoBean>> getFavoritesInfo(int page) {
        // Page size is fixed at 10 for both lists; only the page number comes from the caller.
        return HttpManager.getInstance().getService(HttpService.class).getFavoritesInfo(page, 10);
    }

    @Override
    public Observable<ListItemResult<TopicInfoBean>> getParticipateInfo(int page) {
        return HttpManager.getInstance().getService(HttpService.class).getParticipateInfo(page, 10);

    }
}
