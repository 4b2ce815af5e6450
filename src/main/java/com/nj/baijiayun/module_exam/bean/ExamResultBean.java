/*
 * Holds the outcome of a submitted exam as parsed by Gson: score sums, pass mark, time used, total
 * score, exam_id and eu_id. Unlike the detail beans it is not Parcelable. Most numbers are strings
 * kept as received, while passingGrade and euId are ints.
 */
package com.nj.baijiayun.module_exam.bean;

import com.google.gson.annotations.SerializedName;

public class ExamResultBean {

    /**
     * Kept as a String here, while ExamDetailBean's header holds its exam id as an int, so
     * comparing them needs a conversion.
     */
    @SerializedName("exam_id")
    private String examId;
    @SerializedName("fraction_sum")
    private String fractionSum;
    @SerializedName("subjective_sum")
    private String subjectiveSum;
    @SerializedName("objective_sum")
    private String objectiveSum;
    /**
     * An int, so a JSON value with a fraction part fails to parse rather than being rounded.
     */
    @SerializedName("passing_grade")
    private int passingGrade;
    @SerializedName("used_time")
    private String usedTime;
    private String scores;
    @SerializedName("eu_id")
    private int euId;

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public String getFractionSum() {
        return fractionSum;
    }

    public void setFractionSum(String fractionSum) {
        this.fractionSum = fractionSum;
    }

    public int getPassingGrade() {
        return passingGrade;
    }

    public void setPassingGrade(int passingGrade) {
        this.passingGrade = passingGrade;
    }

    public String getSubjectiveSum() {
        return subjectiveSum;
    }

    public void setSubjectiveSum(String subjectiveSum) {
        this.subjectiveSum = subjectiveSum;
    }

    public String getObjectiveSum() {
        return objectiveSum;
    }

    public void setObjectiveSum(String objectiveSum) {
        this.objectiveSum = objectiveSum;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public int getEuId() {
        return euId;
    }

    public void setEuId(int euId) {
        this.euId = euId;
    }
}
