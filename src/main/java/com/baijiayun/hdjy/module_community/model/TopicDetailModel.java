/*
 * Wraps HttpService for a topic detail screen: loading the topic and its comment pages, starring,
 * rating and posting a comment. Each method builds the request and returns the service's
 * Observable unchanged, so status checks are left to the subscriber.
 */
package com.baijiayun.hdjy.module_community.model;

import com.baijiayun.hdjy.module_community.bean.TopicCommentBean;
import com.baijiayun.hdjy.module_community.bean.TopicDetailBean;
import com.baijiayun.hdjy.module_community.config.HttpService;
import com.baijiayun.hdjy.module_community.contract.TopicDetailContract;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class TopicDetailModel implements TopicDetailContract.ITopicDetailModel {

    @Override
    public Observable<BaseResult<TopicDetailBean>> getTopicDetail(int topicId) {
        // The login flag is 1 when user info is present and 0 otherwise.
        int login = AppUserInfoHelper.getInstance().getUserInfo() == null ? 0 : 1;
        return HttpManager.getInstance().getService(HttpService.class).getTopicDetail(topicId, login);
    }

    @Override
    public Observable<ListItemResult<TopicCommentBean>> getTopicComment(int topicId, int page) {
        // Comments are requested 10 per page.
        return HttpManager.getInstance().getService(HttpService.class).getTopicComment(topicId, page, 10);
    }

    @Override
    public Observable<BaseResult<JsonObject>> starTopic(int topicId) {
        return HttpManager.getInstance().getService(HttpService.class).starTopic(topicId);
    }

    @Override
    public Observable<BaseResult<JsonObject>> topRate(int topicId, int rate) {
        // rate is forwarded unchanged, and this method does no range check on it.
        return HttpManager.getInstance().getService(HttpService.class).topRate(topicId, rate);
    }

    @Override
    public Observable<BaseResult> submitComment(Map<String, String> params) {
        // params is forwarded as given, so the caller must supply the keys the server expects.
        return HttpManager.getInstance().getService(HttpService.class).submitComment(params);
    }
}
