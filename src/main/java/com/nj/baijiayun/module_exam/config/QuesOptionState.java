/*
 * Option selection states as int constants; source retention drops the annotation at compile time,
 * leaving plain ints.
 */
package com.nj.baijiayun.module_exam.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：选项的选择状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface QuesOptionState {
    int NONE = 1;
    int CHECKED_INIT = 2; //选中，未公布正确答案
    int CORRECT = 3; //正确
    int INCORRECT = 4; //错误
    int UN_CHECKED = 5; //未选中

}
