package com.nj.baijiayun.module_exam.helper;

/**
 * 题目的一些辅助
 */
public class QuestionHelper {
    /**
     * 去掉 <p> 与 </p> 标签
     * 1,若内容以 <br/> 结尾，去掉最后一个 <br/>
     * 2,否则在每个 <img 前插入 <br/>
     *
     * @param h content
     * @return 新结构
     */
    public static String handleRichTextTagP(String h) {
        // Every <p> and </p> is removed. Neither pattern holds a regex metacharacter, so
        // replaceAll matches them literally.
        String content = h.replaceAll("<p>", "").replaceAll("</p>", "");
        // Only one branch runs: text ending in <br/> loses just that last one, and otherwise a
        // <br/> goes before every "<img".
        if (content.endsWith("<br/>")) {
            content = replaceLast(content, ("<br/>"), "");
        } else {
            content = content.replace("<img", "<br/><img");
        }
        return content;
    }

    /**
     * Despite its name, regex is matched literally by lastIndexOf. For example, ("a<br/>b<br/>",
     * "<br/>", "") gives "a<br/>b".
     */
    public static String replaceLast(String text, String regex, String replacement) {
        int lastIndex = text.lastIndexOf(regex);
        if (lastIndex > -1) {
            return text.substring(0, lastIndex) + replacement + text.substring(lastIndex + regex.length(), text.length());
        } else {
            return text;
        }
    }
}
