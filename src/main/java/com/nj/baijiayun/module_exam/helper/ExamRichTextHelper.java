/*
 * Turns exam rich text into a RichText builder by stripping paragraph tags, then applying the
 * shared click defaults.
 */
package com.nj.baijiayun.module_exam.helper;

import com.zzhoujay.richtext.RichTextConfig;

public class ExamRichTextHelper {


    public static RichTextConfig.RichTextConfigBuild getDefault(String richText) {
        return RichTextHelper.getDefault(QuestionHelper.handleRichTextTagP(richText));
    }

}
