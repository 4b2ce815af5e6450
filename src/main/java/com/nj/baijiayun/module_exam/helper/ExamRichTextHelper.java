package com.nj.baijiayun.module_exam.helper;

import com.zzhoujay.richtext.f_2;

public class ExamRichTextHelper {


    /**
     * Removes the <p> tags and adjusts <br/> with QuestionHelper first, then applies the shared
     * RichTextHelper setup.
     */
    public static f_2.a_2 getDefault(String richText) {
        return RichTextHelper.getDefault(QuestionHelper.handleRichTextTagP(richText));
    }

}
