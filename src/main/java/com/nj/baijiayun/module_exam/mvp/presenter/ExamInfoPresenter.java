/*
 * Fetches the explanation of one exam by id and hands it to the view. The loader opens in
 * onPreRequest and is closed both in the success handler and in onFail, so the loading state is
 * reset however the request ends. The subscription goes to addSubscribe.
 */
package com.nj.baijiayun.module_exam.mvp.presenter;

import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_exam.bean.ExamExplainBean;
import com.nj.baijiayun.module_exam.mvp.contract.ExamInfoContract;
import com.nj.baijiayun.module_exam.mvp.model.ExamInfoModel;

import io.reactivex.disposables.Disposable;

public class ExamInfoPresenter extends ExamInfoContract.Presenter {
    public ExamInfoPresenter(ExamInfoContract.View view) {
        this.mView = view;
        mModel = new ExamInfoModel();
    }

    @Override
    public void getExamExplain(int examId) {
        // The model builds the request observable for this exam id, and commonRequest subscribes
        // it with the observer below.
        HttpManager.getInstance().commonRequest(mModel.getExamExplain(examId), new BJYNetObserver(){

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Object o) {
                handleExplainResult((BaseResult<ExamExplainBean>) o);
            }

            public void handleExplainResult(BaseResult<ExamExplainBean> data){
                // The loader closes before the status is checked. A non-200 reply therefore ends
                // with no data and no message shown.
                mView.closeLoadV();
                if(data.getStatus()==200){
                    mView.dataSuccess(data.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }
        });
    }
}
