/*
 * Single-field holder for the total score; 0 until set.
 */
package com.nj.baijiayun.module_clazz.bean;

/**
 * 得分列表的头部：总分
 */
public class WorkScoreHeadBean {

    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
