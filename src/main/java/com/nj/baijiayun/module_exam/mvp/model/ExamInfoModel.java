/*
 * Fetches an exam's explanation by asking the shared HttpManager for the ExamApiService client.
 */
package com.nj.baijiayun.module_exam.mvp.model;

import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_exam.bean.ExamExplainBean;
import com.nj.baijiayun.module_exam.config.ExamApiService;
import com.nj.baijiayun.module_exam.mvp.contract.ExamInfoContract;

import io.reactivex.Observable;

public class ExamInfoModel implements ExamInfoContract.Model {

    @Override
    public Observable<BaseResult<ExamExplainBean>> getExamExplain(int id) {
        // Passes the id straight through, unchecked, and returns the request without subscribing
        // to it.
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamExplain(id)
                ;
    }


}
