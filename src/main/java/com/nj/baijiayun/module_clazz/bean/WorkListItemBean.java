/*
 * Holds one row of the homework list: id, name, period, status code, score, finish time in
 * seconds, and publish time as text. isMarkingComplete turns the status code into a single check.
 */
package com.nj.baijiayun.module_clazz.bean;

/**
 * 作业列表项；status 为作业状态（1 未提交 2 待批改 3 已完成 4 已关闭 5 已失效）
 */
public class WorkListItemBean {

    /**
     * Only status 3 counts as marked. Statuses 1, 2, 4 and 5, and any other value, make
     * isMarkingComplete return false.
     */
    private static final int STATUS_COMPLETE = 3;

    private int id;
    private String homework_name;
    private String period_name;
    private int status;
    /**
     * Read it only when isMarkingComplete is true; for other statuses it holds whatever was sent,
     * 0 by default.
     */
    private int score;
    /**
     * 完成时间（秒），0 表示未完成
     */
    private long finished_at;
    /**
     * 发布时间
     */
    private String created_at;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 已完成（批改完）才有得分
     */
    public boolean isMarkingComplete() {
        return status == STATUS_COMPLETE;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getFinished_at() {
        return finished_at;
    }

    public void setFinished_at(long finished_at) {
        this.finished_at = finished_at;
    }

    /**
     * Already a formatted string, unlike finished_at, which is a number of seconds.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
