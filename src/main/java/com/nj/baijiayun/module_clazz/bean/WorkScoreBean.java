/*
 * Holds one question's score on the answer card, as question number and points. It is Serializable
 * so an answer-card list can travel in a Bundle.
 */
package com.nj.baijiayun.module_clazz.bean;

import java.io.Serializable;

/**
 * 答题卡中一题的得分：id 为题号
 */
public class WorkScoreBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int score;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
