/*
 * Fetches one page of notification messages from the module's HTTP service, passing the page
 * number and page size through unchanged.
 */
package com.baijiayun.hdjy.module_public.mvp.model;

import com.baijiayun.hdjy.module_public.bean.MessageBean;
import com.baijiayun.hdjy.module_public.config.HttpApiService;
import com.baijiayun.hdjy.module_public.mvp.contract.MessageNotifyController;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class MessageNotifyModel implements MessageNotifyController.MessageNotifyModel {
    @Override
    public Observable<ListItemResult<MessageBean>> getMessage(int page, int pageSize) {
        return HttpManager.getInstance().getService(HttpApiService.class).getMessage(page, pageSize);
    }
}
