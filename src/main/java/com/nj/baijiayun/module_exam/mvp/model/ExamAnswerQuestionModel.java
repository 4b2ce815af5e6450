package com.nj.baijiayun.module_exam.mvp.model;

import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_exam.bean.UploadBean;
import com.nj.baijiayun.module_exam.config.ExamApiService;
import com.nj.baijiayun.module_exam.mvp.contract.ExamAnswerQuestionContract;

import io.a.k;

import java.io.File;

import okhttp3.ab;
import okhttp3.v;
import okhttp3.w;

/**
 * Uploads one file as a multipart part under the form field name "file". ExamModel.uploadPics has
 * the same code.
 */
public class ExamAnswerQuestionModel implements ExamAnswerQuestionContract.Model {

    @Override
    public k<BaseResult<UploadBean>> uploadPics(File file) {
        ab requestFile = ab.create(v.b("application/otcet-stream"), file);

        // the multipart part also carries the actual file name
        w.b_2 body = w.b_2.a("file", file.getName(), requestFile);

        // The service is looked up through HttpManager on every call.
        return HttpManager.getInstance().getService(ExamApiService.class)
                .uploadPics(body);
    }
}
