/*
 * Holds one homework detail response: name, period, description, the teacher's remark, full and
 * earned score, and deadline. It also carries three file lists (assigned, teacher's marking and
 * the student's submission) and the per-question answer card. It is a plain holder with a getter
 * and setter per field and no checks.
 */
package com.nj.baijiayun.module_clazz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情：作业信息、老师布置的文件、批改文件、学生提交的文件与答题卡得分（批改后才有）
 */
public class HomeWorkInfoBean {

    private int id;
    private String homework_name;
    private String period_name;
    /**
     * 老师评语
     */
    private String remark;
    /**
     * 作业说明
     */
    private String homework_remark;
    /**
     * Maximum score; score is the earned part of it.
     */
    private int full_score;
    private int score;
    /**
     * 截止时间（秒），0 表示无
     */
    private int deadline_at;
    /**
     * None of the lists has a default, so each stays null until set or filled from the response;
     * check before iterating.
     */
    private List<WorkFileBean> homework_file;
    private List<WorkFileBean> teacher_file;
    private List<WorkFileBean> student_file;
    /**
     * Declared as ArrayList, and WorkScoreBean is Serializable, so this list as typed can go into
     * a Bundle through putSerializable.
     */
    private ArrayList<WorkScoreBean> answer_card;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHomework_name() {
        return homework_name;
    }

    public void setHomework_name(String homework_name) {
        this.homework_name = homework_name;
    }

    public String getPeriod_name() {
        return period_name;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHomework_remark() {
        return homework_remark;
    }

    public void setHomework_remark(String homework_remark) {
        this.homework_remark = homework_remark;
    }

    public int getFull_score() {
        return full_score;
    }

    public void setFull_score(int full_score) {
        this.full_score = full_score;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getDeadline_at() {
        return deadline_at;
    }

    public void setDeadline_at(int deadline_at) {
        this.deadline_at = deadline_at;
    }

    public List<WorkFileBean> getHomework_file() {
        return homework_file;
    }

    public void setHomework_file(List<WorkFileBean> homework_file) {
        this.homework_file = homework_file;
    }

    public List<WorkFileBean> getTeacher_file() {
        return teacher_file;
    }

    public void setTeacher_file(List<WorkFileBean> teacher_file) {
        this.teacher_file = teacher_file;
    }

    public List<WorkFileBean> getStudent_file() {
        return student_file;
    }

    public void setStudent_file(List<WorkFileBean> student_file) {
        this.student_file = student_file;
    }

    public ArrayList<WorkScoreBean> getAnswer_card() {
        return answer_card;
    }

    public void setAnswer_card(ArrayList<WorkScoreBean> answer_card) {
        this.answer_card = answer_card;
    }
}
