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

import d.b.c_2;
import d.b.d_2;
import d.b.e_2;
import d.b.f;
import d.b.l;
import d.b.o;
import d.b.q;
import d.b.s;

import io.a.k;

import java.util.Map;

import okhttp3.w;

/**
 * Each path comes from ExamHttpUrlConfig. The string keys on parameters ("exam_id", "id",
 * "answer_text", "answer_file") are the names sent to the server. Renaming a Java parameter is
 * harmless, but changing a key alters the request.
 */
public interface ExamApiService {


    /**
     * 考试/作业列表
     */
    @o(a = ExamHttpUrlConfig.EXAM_LIST)
    @e_2
    k<ListResult<ExamListBean>> getExamList(@d_2 Map<String, String> map);

    /**
     * 考试/作业开卷说明
     */
    @f(a = ExamHttpUrlConfig.EXAM_EXPLAIN)
    k<BaseResult<ExamExplainBean>> getExamExplain(@s(a = "id") int id);

    /**
     * 考试/作业详情
     */
    @o(a = ExamHttpUrlConfig.EXAM_DETAIL)
    @e_2
    k<BaseResult<ExamDetailBean>> getExamDetail(@c_2(a = "exam_id") int id);

    /**
     * 获取考试/作业结果
     */
    @o(a = ExamHttpUrlConfig.EXAM_RESULT)
    @e_2
    k<BaseResult<ExamResultBean>> getExamResult(@c_2(a = "exam_id") int id);


    /**
     * 获取考试未批改状态
     */
    @o(a = ExamHttpUrlConfig.EXAM_WAIT_MARK)
    @e_2
    k<BaseResult<ExamDetailBean>> getExamNotRead(@c_2(a = "exam_id") int id);

    /**
     * 答案提交
     */
    @o(a = ExamHttpUrlConfig.EXAM_SUBMIT)
    @e_2
    k<BaseResult> submitAnswers(@c_2(a = "exam_id") int id);


    /**
     * 图片资源上传
     */
    @l
    @o(a = ExamHttpUrlConfig.EXAM_UPLOAD)
    k<BaseResult<UploadBean>> uploadPics(@q w.b_2 file);
    /**
     * 验证是否有过期班课
     */
    @f(a = ExamHttpUrlConfig.EXAM_HAS_OLD_CLASS)
    k<Result<JsonObject>> getHasOldClass();

    /**
     * 单条答案提交
     */
    @o(a = ExamHttpUrlConfig.EXAM_SINGLE_RESULT)
    @e_2
    k<BaseResult> submitSingleAnswer(@c_2(a = "id") int id, @c_2(a = "answer_text") String text,
                                     @c_2(a = "answer_file") String imgPath);


    /**
     * This and getExamResultInComplete differ only in their path. Both return the same
     * ExamDetailBean shape as getExamDetail and getExamNotRead.
     */
    @o(a = ExamHttpUrlConfig.EXAM_COMPLETE)
    @e_2
    k<BaseResult<ExamDetailBean>> getExamResultComplete(@c_2(a = "exam_id") int id);

    /**
     * Same request shape as getExamResultComplete, keyed by "exam_id", but on the EXAM_INCOMPLETE
     * path.
     */
    @o(a = ExamHttpUrlConfig.EXAM_INCOMPLETE)
    @e_2
    k<BaseResult<ExamDetailBean>> getExamResultInComplete(@c_2(a = "exam_id") int id);

    /**
     * 获取未完成考试的结果
     */
    @o(a = ExamHttpUrlConfig.EXAM_UNFINISHED_RESULT)
    @e_2
    k<BaseResult<ExamResultBean>> getUnfinishedExamResult(@c_2(a = "exam_id") int id);


}
