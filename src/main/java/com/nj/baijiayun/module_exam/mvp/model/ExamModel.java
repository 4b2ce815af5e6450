/*
 * Holds every network call the exam-taking screen needs. Each method gets the ExamApiService
 * client from HttpManager and returns its Observable without subscribing. The calls fall into
 * three groups: loading exam details or results, uploading a picture as multipart, and submitting
 * answers. Submitting the whole exam sends only the exam id.
 */
package com.nj.baijiayun.module_exam.mvp.model;

import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_exam.bean.ExamDetailBean;
import com.nj.baijiayun.module_exam.bean.UploadBean;
import com.nj.baijiayun.module_exam.config.ExamApiService;
import com.nj.baijiayun.module_exam.mvp.contract.ExamContract;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ExamModel implements ExamContract.Model {

    @Override
    public Observable<BaseResult<ExamDetailBean>> getExamDetail(int examID) {
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamDetail(examID)
                ;
    }

    @Override
    public Observable<BaseResult<ExamDetailBean>> getExamNotRead(int examID) {
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamNotRead(examID)
                ;
    }

    /**
     * Only the exam id is sent, so answers given earlier through submitSingleAnswer make up the
     * submission. The result's data type is not fixed.
     */
    @Override
    public Observable<BaseResult> submitAnswer(int examID) {
        return HttpManager.getInstance().getService(ExamApiService.class)
                .submitAnswers(examID)
                ;
    }

    /**
     * Builds the same multipart "file" part as ExamAnswerQuestionModel, with the file's own name
     * as the file name.
     */
    @Override
    public Observable<BaseResult<UploadBean>> uploadPics(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);

        // the multipart part also carries the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        return HttpManager.getInstance().getService(ExamApiService.class)
                .uploadPics(body);
    }

    /**
     * Gets the result of a finished exam as an ExamDetailBean, the same type the detail call
     * returns.
     */
    @Override
    public Observable<BaseResult<ExamDetailBean>> getExamCompleteResult(int examID) {
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamResultComplete(examID)
                ;
    }

    /**
     * Works like getExamCompleteResult but calls the service's endpoint for exams not yet
     * finished.
     */
    @Override
    public Observable<BaseResult<ExamDetailBean>> getExamResultInComplete(int examID) {
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamResultInComplete(examID)
                ;
    }

    /**
     * Sends one answer; answerStr and value pass through unchanged.
     */
    @Override
    public Observable<BaseResult> submitSingleAnswer(int examID, String answerStr, String value) {
        return HttpManager.getInstance().getService(ExamApiService.class)
                .submitSingleAnswer(examID, answerStr, value)
                ;
    }

}
