/*
 * Fetches one page of promotions, passing page, page size and state through unchanged to the
 * module's HTTP service.
 */
package com.baijiayun.hdjy.module_public.mvp.model;

import com.baijiayun.hdjy.module_public.bean.PromotionBean;
import com.baijiayun.hdjy.module_public.config.HttpApiService;
import com.baijiayun.hdjy.module_public.mvp.contract.PromotionCommonContract;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class PromotionCommonModel implements PromotionCommonContract.IPromotionCommonModel {
    @Override
    public Observable<ListItemResult<PromotionBean>> getPromotionList(int page, int pageSize,int state) {
        return HttpManager.getInstance().getService(HttpApiService.class).getPromotionList(page, pageSize,state);
    }
}
