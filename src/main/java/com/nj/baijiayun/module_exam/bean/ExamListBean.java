/*
 * Describes one row of an exam list as parsed by Gson, with status codes, titles, end time,
 * question count and score, plus a flag marking a placeholder row made by makeEmpty. The int
 * constants give the status values 1 to 5. isNotSubmit reads the close flag, and isEmpty tells a
 * placeholder apart from a real row.
 */
package com.nj.baijiayun.module_exam.bean;

import com.google.gson.annotations.SerializedName;

public class ExamListBean {

    public static final int NOT_READ = 1;//考试阅卷中
    public static final int HAVE_COMPLETE = 2;//考试完成
    public static final int NOT_START = 3;//考试未开始
    public static final int HAVE_CLOSED = 4;//考试已经结束
    public static final int OFFLINE = 5;//考试离线状态
    private int id;
    @SerializedName("e_states")
    private int eStates;
    private String title;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("course_title")
    private String courseTitle;
    @SerializedName("chapter_title")
    private String chapterTitle;
    @SerializedName("eq_count")
    private int eqCount;
    /**
     * Kept as the raw JSON string, while eqCount is the int count.
     */
    @SerializedName("eq_sum")
    private String eqSum;
    private int states;
    private String scores;
    /**
     * 关闭标记
     */
    @SerializedName("close_flag")
    private int closeFlag;

    /**
     * 是否在考试时间范围之内，目前始终返回 true
     */
    public boolean isInExamStates() {
        return true;
    }

    /**
     * Not annotated, so it keeps its default false for rows Gson builds through the default
     * constructor, unless the JSON carries an isEmpty key; makeEmpty sets it to true.
     */
    private boolean isEmpty = false;

    /**
     * Builds a row with every other field at its default, zero ids and null titles, whose only
     * distinguishing value is isEmpty() returning true.
     */
    public static ExamListBean makeEmpty() {
        ExamListBean examListBean = new ExamListBean();
        examListBean.isEmpty = true;
        return examListBean;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEStates() {
        return eStates;
    }

    public void setEStates(int eStates) {
        this.eStates = eStates;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getEqCount() {
        return eqCount;
    }

    public void setEqCount(int eqCount) {
        this.eqCount = eqCount;
    }

    public String getEqSum() {
        return eqSum;
    }

    public void setEqSum(String eqSum) {
        this.eqSum = eqSum;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public int getCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(int closeFlag) {
        this.closeFlag = closeFlag;
    }

    /**
     * True only when closeFlag is exactly 2; 0, 1 or any other value gives false.
     */
    public boolean isNotSubmit() {
        return closeFlag == 2;
    }
}
