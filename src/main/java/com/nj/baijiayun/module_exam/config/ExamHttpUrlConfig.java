/*
 * Holds the relative endpoint paths used in the ExamApiService annotations; with no leading slash,
 * Retrofit resolves each one against the base URL's path.
 */
package com.nj.baijiayun.module_exam.config;

/**
 * 描述：作业考试接口配置文件
 */
public interface ExamHttpUrlConfig {

    String EXAM_LIST = "api/app/examStudent/examList"; //考试/作业列表

    String EXAM_EXPLAIN = "api/app/examStudent/exam/{id}"; //考试之前的判断详情接口

    String EXAM_DETAIL= "api/app/examStudent/examDetail"; //考试详情

    String EXAM_RESULT = "api/app/examStudent/completeExamShow"; //考试/作业结果--批改完成了

    String EXAM_SUBMIT = "api/app/examStudent/examSubmit"; //答案提交

    /**
     * The upload goes to a public file path outside examStudent and is sent as multipart.
     */
    String EXAM_UPLOAD = "api/app/public/file"; //图片上传

    String EXAM_HAS_OLD_CLASS = "api/app/examStudent/oldClass"; //验证是否有过期班课

    String EXAM_SINGLE_RESULT = "api/app/examStudent/answerOne"; //单条答案提交


    String EXAM_COMPLETE = "api/app/examStudent/completeExam"; //考试结果完成


    String EXAM_INCOMPLETE = "api/app/examStudent/incompleteExam";//考试结果部分完成


    String EXAM_WAIT_MARK = "api/app/examStudent/waitMarkExam";//考试等待批阅

    String EXAM_UNFINISHED_RESULT = "api/app/examStudent/immarkExamShow";//未完成考试的结果
}
