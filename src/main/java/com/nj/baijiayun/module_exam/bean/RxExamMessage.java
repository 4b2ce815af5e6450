/*
 * Wraps one immutable int code, such as EXAM_SUBMIT, set once in the constructor.
 */
package com.nj.baijiayun.module_exam.bean;

public class RxExamMessage {
    public static final int EXAM_SUBMIT = 11;

    private final int code;

    public RxExamMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
