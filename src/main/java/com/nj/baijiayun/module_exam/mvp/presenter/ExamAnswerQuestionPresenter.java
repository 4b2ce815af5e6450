/*
 * Uploads one picture file for an exam question and reports the outcome to the view by the
 * question's position. The model builds the upload request from a File made from the given path,
 * and HttpManager.commonRequest runs it with an anonymous observer. That observer hands its
 * subscription to addSubscribe and captures the position, so each reply is reported against the
 * item that started it.
 */
package com.nj.baijiayun.module_exam.mvp.presenter;

import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_exam.bean.UploadBean;
import com.nj.baijiayun.module_exam.mvp.contract.ExamAnswerQuestionContract;
import com.nj.baijiayun.module_exam.mvp.model.ExamAnswerQuestionModel;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class ExamAnswerQuestionPresenter extends ExamAnswerQuestionContract.Presenter {
    public ExamAnswerQuestionPresenter(ExamAnswerQuestionContract.View mView) {
        this.mView = mView;
        mModel = new ExamAnswerQuestionModel();
    }

    @Override
    public void uploadPictures(String picPathTemp, final int position) {
        mView.showLoadV();
        Logger.d("上传图片"+picPathTemp);
        HttpManager.getInstance().commonRequest(mModel.uploadPics(new File(picPathTemp)), new BJYNetObserver(){
            @Override
            public void onSubscribe(Disposable d) {
                // Passes the subscription to addSubscribe so the presenter keeps track of this
                // upload.
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Object o) {
                handleUploadResult((BaseResult<UploadBean>) o);
            }

            // Only status 200 counts as success and passes the returned UploadBean on. Any other
            // status reports failure for the same position.
            public void handleUploadResult(BaseResult<UploadBean> data){
                if(data.getStatus()==200)
                    mView.uploadSuccess(position,data.getData());
                else
                    mView.uploadFail(position);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
                mView.uploadFail(position);
            }
        });
    }
}
