/*
 * Fetches the current user's learning cards; the request takes no parameters and returns a result
 * whose data is a list of LearningCardBean.
 */
package com.baijiayun.hdjy.module_user.mvp.model;

import com.baijiayun.hdjy.module_user.bean.LearningCardBean;
import com.baijiayun.hdjy.module_user.config.HttpApiService;
import com.baijiayun.hdjy.module_user.mvp.contract.LearningCardContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;

public class LearningCardModel implements LearningCardContract.ILearningCardModel {
    @Override
    public Observable<BaseResult<List<LearningCardBean>>> getLearningCardInfo() {
        // LearningCardPresenter reads this result and treats a null or empty list as no data.
        return HttpManager.getInstance().getService(HttpApiService.class).getLearningCardInfo();
    }
}
