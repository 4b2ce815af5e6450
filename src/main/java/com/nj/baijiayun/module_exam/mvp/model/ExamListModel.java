/*
 * Network access for the exam list: paged exam queries and a separate check that returns raw JSON.
 */
package com.nj.baijiayun.module_exam.mvp.model;

import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.bean.Result;
import com.nj.baijiayun.module_exam.bean.ExamListBean;
import com.nj.baijiayun.module_exam.config.ExamApiService;
import com.nj.baijiayun.module_exam.mvp.contract.ExamListContract;

import io.reactivex.Observable;

import java.util.Map;

public class ExamListModel implements ExamListContract.Model {

    @Override
    public Observable<ListResult<ExamListBean>> getExamList(Map<String, String> params) {
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamList(params);
    }

    @Override
    public Observable<Result<JsonObject>> getHasOldClass() {
        // Takes no arguments; the result comes back as an untyped JsonObject and not a bean.
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getHasOldClass();
    }
}
