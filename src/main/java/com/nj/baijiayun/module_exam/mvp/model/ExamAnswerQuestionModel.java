/*
 * Uploads an answer picture as one multipart form part through ExamApiService.
 */
package com.nj.baijiayun.module_exam.mvp.model;

import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_exam.bean.UploadBean;
import com.nj.baijiayun.module_exam.config.ExamApiService;
import com.nj.baijiayun.module_exam.mvp.contract.ExamAnswerQuestionContract;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ExamAnswerQuestionModel implements ExamAnswerQuestionContract.Model {

    @Override
    public Observable<BaseResult<UploadBean>> uploadPics(File file) {
        // The body streams the file's contents, so the file must still exist when the request
        // runs, not only when it is built.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);

        // the multipart part also carries the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The call only returns the Observable; nothing is sent until someone subscribes to it.
        return HttpManager.getInstance().getService(ExamApiService.class)
                .uploadPics(body);
    }
}
