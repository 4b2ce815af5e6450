/*
 * Loads the result of one exam and opens its detail screen for review. The exam id set through
 * setExamId is used both by the result request and by the navigation, so it must be set first.
 * getExamResult chooses between the finished and unfinished result endpoints, closes the loader on
 * success and on failure, and passes data to the view only for status 200.
 */
package com.nj.baijiayun.module_exam.mvp.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_exam.activity.BaseExamActivity;
import com.nj.baijiayun.module_exam.bean.ExamResultBean;
import com.nj.baijiayun.module_exam.mvp.contract.ExamResultContract;
import com.nj.baijiayun.module_exam.mvp.model.ExamResultModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ExamResultPresenter extends ExamResultContract.Presenter {
    private int examId;

    public ExamResultPresenter(ExamResultContract.View mView) {
        this.mView = mView;
        mModel = new ExamResultModel();
    }

    @Override
    public void getExamResult(boolean anwsered) {
        // The finished-result observable is built first and replaced when the exam was not
        // answered. Only the chosen observable is passed to commonRequest.
        Observable<BaseResult<ExamResultBean>> observable = mModel.getExamResult(examId);
        if (!anwsered) {
            observable = mModel.getUnfinishedExamResult(examId);
        }
        HttpManager.getInstance().commonRequest(observable, new BJYNetObserver() {

            @Override
            public void onSuccess(Object o) {
                handleResultData((BaseResult<ExamResultBean>) o);
            }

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

            public void handleResultData(BaseResult<ExamResultBean> data) {
                // The loader closes before the status check, so a non-200 reply leaves the view
                // with no data and no message.
                mView.closeLoadV();
                if (data.getStatus() == 200) {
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


    @Override
    public void setExamId(int examId) {
        this.examId = examId;
    }

    @Override
    public void goToExamDetail() {
        // Opens the /exam/main route in review-analysis mode, passing the current examId and the
        // type as int extras.
        ARouter.getInstance().build("/exam/main").withInt("examId", examId)
                .withInt("type", BaseExamActivity.TYPE_REVIEW_ANALYSIS).navigation();
    }
}
