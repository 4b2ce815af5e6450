/*
 * Gets an exam's result, finished or unfinished, from ExamApiService, each by the same int id.
 */
package com.nj.baijiayun.module_exam.mvp.model;

import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_exam.bean.ExamResultBean;
import com.nj.baijiayun.module_exam.config.ExamApiService;
import com.nj.baijiayun.module_exam.mvp.contract.ExamResultContract;

import io.reactivex.Observable;

public class ExamResultModel implements ExamResultContract.Model {

    @Override
    public Observable<BaseResult<ExamResultBean>> getExamResult(int id) {
        // Requests the result of a finished exam; the Observable sends nothing until it is
        // subscribed.
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamResult(id)
                ;
    }

    @Override
    public Observable<BaseResult<ExamResultBean>> getUnfinishedExamResult(int id) {
        // Same id and result type as getExamResult, but it calls the service's endpoint for
        // unfinished exams.
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getUnfinishedExamResult(id)
                ;
    }

}
