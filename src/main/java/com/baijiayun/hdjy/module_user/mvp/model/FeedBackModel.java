/*
 * Wraps the feedback submission call so FeedBackPresenter can send the user's opinion map and get
 * back a result carrying a FeedbackBean.
 */
package com.baijiayun.hdjy.module_user.mvp.model;

import com.baijiayun.hdjy.module_user.bean.FeedbackBean;
import com.baijiayun.hdjy.module_user.config.HttpApiService;
import com.baijiayun.hdjy.module_user.mvp.contract.FeedBackContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class FeedBackModel implements FeedBackContract.FeedBackModel {
    public FeedBackModel() {

    }

    @Override
    public Observable<BaseResult<FeedbackBean>> setOpinion(Map<String, String> opinions) {
        // The opinion map goes to setFeedBack unchanged, so the caller builds and checks its
        // entries.
        return HttpManager.getInstance().getService(HttpApiService.class).setFeedBack(opinions);
    }
}
