/*
 * Fetches the newest notice from the module's HTTP service with no parameters and returns the
 * Observable unchanged.
 */
package com.baijiayun.hdjy.module_public.mvp.model;

import com.baijiayun.hdjy.module_public.bean.NewestNoticeBean;
import com.baijiayun.hdjy.module_public.config.HttpApiService;
import com.baijiayun.hdjy.module_public.mvp.contract.NoticeContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class NoticeModel implements NoticeContract.INoticeModel {
    @Override
    public Observable<BaseResult<NewestNoticeBean>> getNoticeInfo() {
        return HttpManager.getInstance().getService(HttpApiService.class).getNoticeInfo();
    }
}
