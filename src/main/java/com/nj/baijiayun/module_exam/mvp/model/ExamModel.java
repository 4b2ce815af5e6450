package com.nj.baijiayun.module_exam.mvp.model;

import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_exam.bean.ExamDetailBean;
import com.nj.baijiayun.module_exam.bean.UploadBean;
import com.nj.baijiayun.module_exam.config.ExamApiService;
import com.nj.baijiayun.module_exam.mvp.contract.ExamContract;

import io.a.k;

import java.io.File;

import okhttp3.ab;
import okhttp3.v;
import okhttp3.w;

/**
 * Each method passes its arguments straight to ExamApiService. Some names differ from the service
 * method they call.
 */
public class ExamModel implements ExamContract.Model {

    @Override
    public k<BaseResult<ExamDetailBean>> getExamDetail(int examID) {
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamDetail(examID)
                ;
    }

    @Override
    public k<BaseResult<ExamDetailBean>> getExamNotRead(int examID) {
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamNotRead(examID)
                ;
    }

    @Override
    public k<BaseResult> submitAnswer(int examID) {
        // Calls the service method named submitAnswers, plural.
        return HttpManager.getInstance().getService(ExamApiService.class)
                .submitAnswers(examID)
                ;
    }

    @Override
    public k<BaseResult<UploadBean>> uploadPics(File file) {
        // Same code as ExamAnswerQuestionModel.uploadPics. The form field name is "file".
        ab requestFile = ab.create(v.b("application/otcet-stream"), file);

        // the multipart part also carries the actual file name
        w.b_2 body = w.b_2.a("file", file.getName(), requestFile);

        return HttpManager.getInstance().getService(ExamApiService.class)
                .uploadPics(body);
    }

    @Override
    public k<BaseResult<ExamDetailBean>> getExamCompleteResult(int examID) {
        // Calls the service method getExamResultComplete, whose word order differs from this
        // method's name.
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamResultComplete(examID)
                ;
    }

    @Override
    public k<BaseResult<ExamDetailBean>> getExamResultInComplete(int examID) {
        return HttpManager.getInstance().getService(ExamApiService.class)
                .getExamResultInComplete(examID)
                ;
    }

    @Override
    public k<BaseResult> submitSingleAnswer(int examID, String answerStr, String value) {
        // answerStr and value are sent as given, with no checks for null or empty strings.
        return HttpManager.getInstance().getService(ExamApiService.class)
                .submitSingleAnswer(examID, answerStr, value)
                ;
    }

}
