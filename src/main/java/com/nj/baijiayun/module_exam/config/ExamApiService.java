/*
 * Declares the Retrofit endpoints of the exam and homework feature, each returning an RxJava
 * Observable that performs the request when subscribed to. Paths come from ExamHttpUrlConfig
 * constants. Most calls send form-encoded fields keyed by the exam id, while the explain call puts
 * the id into the URL path and the upload call sends one multipart part. Results arrive wrapped in
 * BaseResult or ListResult, or, for the old-class check, in Result around a raw Gson JsonObject.
 */
package com.nj.baijiayun.module_exam.config;

import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.bean.Result;
import com.nj.baijiayun.module_exam.bean.ExamDetailBean;
import com.nj.baijiayun.module_exam.bean.ExamExplainBean;
import com.nj.baijiayun.module_exam.bean.ExamListBean;
import com.nj.baijiayun.module_exam.bean.ExamResultBean;
import com.nj.baijiayun.module_exam.bean.UploadBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ExamApiService {


    /**
     * 考试/作业列表
     */
    @POST(ExamHttpUrlConfig.EXAM_LIST)
    @FormUrlEncoded
    Observable<ListResult<ExamListBean>> getExamList(@FieldMap Map<String, String> map);

    /**
     * 考试/作业开卷说明
     */
    @GET(ExamHttpUrlConfig.EXAM_EXPLAIN)
    Observable<BaseResult<ExamExplainBean>> getExamExplain(@Path("id") int id);

    /**
     * 考试/作业详情
     */
    @POST(ExamHttpUrlConfig.EXAM_DETAIL)
    @FormUrlEncoded
    Observable<BaseResult<ExamDetailBean>> getExamDetail(@Field("exam_id") int id);

    /**
     * 获取考试/作业结果
     */
    @POST(ExamHttpUrlConfig.EXAM_RESULT)
    @FormUrlEncoded
    Observable<BaseResult<ExamResultBean>> getExamResult(@Field("exam_id") int id);


    /**
     * 获取考试未批改状态
     */
    @POST(ExamHttpUrlConfig.EXAM_WAIT_MARK)
    @FormUrlEncoded
    Observable<BaseResult<ExamDetailBean>> getExamNotRead(@Field("exam_id") int id);

    /**
     * 答案提交
     */
    @POST(ExamHttpUrlConfig.EXAM_SUBMIT)
    @FormUrlEncoded
    Observable<BaseResult> submitAnswers(@Field("exam_id") int id);


    /**
     * 图片资源上传
     */
    @Multipart
    @POST(ExamHttpUrlConfig.EXAM_UPLOAD)
    Observable<BaseResult<UploadBean>> uploadPics(@Part MultipartBody.Part file);
    /**
     * 验证是否有过期班课
     */
    @GET(ExamHttpUrlConfig.EXAM_HAS_OLD_CLASS)
    Observable<Result<JsonObject>> getHasOldClass();

    /**
     * 单条答案提交
     */
    @POST(ExamHttpUrlConfig.EXAM_SINGLE_RESULT)
    @FormUrlEncoded
    Observable<BaseResult> submitSingleAnswer(@Field("id") int id, @Field("answer_text") String text,
                                     @Field("answer_file") String imgPath);


    /**
     * Fetches the exam detail from EXAM_COMPLETE, sending the id as the exam_id form field.
     */
    @POST(ExamHttpUrlConfig.EXAM_COMPLETE)
    @FormUrlEncoded
    Observable<BaseResult<ExamDetailBean>> getExamResultComplete(@Field("exam_id") int id);

    /**
     * Same request shape as the call above, but against EXAM_INCOMPLETE, again returning the
     * detail bean.
     */
    @POST(ExamHttpUrlConfig.EXAM_INCOMPLETE)
    @FormUrlEncoded
    Observable<BaseResult<ExamDetailBean>> getExamResultInComplete(@Field("exam_id") int id);

    /**
     * 获取未完成考试的结果
     */
    @POST(ExamHttpUrlConfig.EXAM_UNFINISHED_RESULT)
    @FormUrlEncoded
    Observable<BaseResult<ExamResultBean>> getUnfinishedExamResult(@Field("exam_id") int id);


}
