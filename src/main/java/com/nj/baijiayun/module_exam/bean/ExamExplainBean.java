/*
 * Data holder adding an introduce text to the fields inherited from ExamListBean, with a plain
 * getter and setter.
 */
package com.nj.baijiayun.module_exam.bean;

/**
 * 考试/作业开卷说明：列表项的字段（title、eq_sum、eq_count、end_time、chapter_title、course_title）加说明 introduce
 */
public class ExamExplainBean extends ExamListBean {

    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
