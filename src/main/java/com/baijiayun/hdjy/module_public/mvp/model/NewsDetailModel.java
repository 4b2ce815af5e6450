/*
 * Loads one news article, its comments and its share data, and sends comment posts and comment
 * actions, each as an Observable from HttpManager. Most calls go to the module's HttpApiService.
 * Share info goes to the shared CommonHttpService instead. Comment paging and the signed-in flag
 * are filled in here, so callers pass only the article id and the page.
 */
package com.baijiayun.hdjy.module_public.mvp.model;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.hdjy.module_public.bean.NewsCommentBean;
import com.baijiayun.hdjy.module_public.bean.NewsInfoBean;
import com.baijiayun.hdjy.module_public.config.HttpApiService;
import com.baijiayun.hdjy.module_public.mvp.contract.NewsDetailContact;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.config.CommonHttpService;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class NewsDetailModel implements NewsDetailContact.INewsDetailModel {

    @Override
    public Observable<BaseResult<NewsInfoBean>> getNewsInfo(String id) {
        return HttpManager.getInstance().getService(HttpApiService.class).getNewsDetail(id);
    }

    @Override
    public Observable<ListItemResult<NewsCommentBean>> getCommentList(String id, int page) {
        // The flag is 1 when the user-info helper holds a user and 0 otherwise, so the same
        // request tells the server whether a user is signed in.
        int is_login = 0;
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            is_login = 1;
        }
        // The page size is fixed at 10 here, so callers cannot change how many comments a page
        // holds.
        return HttpManager.getInstance().getService(HttpApiService.class).getCommentList(id, page, is_login, 10);
    }

    @Override
    public Observable<BaseResult> submitComment(int articleId, String content, String replyId) {
        return HttpManager.getInstance().getService(HttpApiService.class).submitComment(articleId, content, replyId);
    }

    @Override
    public Observable<BaseResult> doComment(int id, int action) {
        return HttpManager.getInstance().getService(HttpApiService.class).doComment(id, action);
    }

    @Override
    public Observable<BaseResult<ShareInfo>> getShareInfo(int id) {
        // Uses the common service, not the module one, and always sends the fixed type value 4
        // with the article id.
        return HttpManager.getInstance().getService(CommonHttpService.class).getShareInfo(id, 4);
    }
}
