/*
 * Mutable holder for one answer option: an option key, its content, a multi-choice style flag and
 * a checked flag, each with a plain getter and setter and no logic.
 */
package com.nj.baijiayun.module_exam.bean;

/**
 * 题目选项（本地）：选项标识 answer（如 "A"、判断题 "1"/"2"）、内容、是否多选样式、是否选中
 */
public class OptionBean {

    private String answer;
    private String content;
    private boolean multiple;
    /**
     * Starts false, so a new option is unchecked until set.
     */
    private boolean checked;

    public OptionBean() {
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
