/*
 * Highlights the first occurrence of a keyword in a text. The first method builds a new
 * SpannableString and delegates to the second, which finds the keyword's start with indexOf and
 * attaches every given span to that range.
 */
package com.baijiayun.hdjy.module_public.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 给文字中的关键字加样式（颜色、点击等）
 */
public class TextSpanHelper {

    /**
     * 新建 text 的 SpannableString，并给其中第一次出现的 keyword 加上 spans。
     */
    public static SpannableString matcherSearchKeyWord(String text, String keyword, Object... spans) {
        // A null text becomes an empty span string. The overload then returns it unchanged,
        // because its isEmpty check fails.
        SpannableString target = new SpannableString(text == null ? "" : text);
        matcherSearchKeyWord(target, text, keyword, spans);
        return target;
    }

    /**
     * 在已有的 target（内容为 text）上给第一次出现的 keyword 加上 spans；找不到关键字时不变。
     * 一个 span 对象只能挂在一处，所以只标第一次出现的位置。
     */
    public static SpannableString matcherSearchKeyWord(SpannableString target, String text, String keyword, Object... spans) {
        if (target == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword) || spans == null) {
            return target;
        }
        // For example, text "hello world" and keyword "world" give start 6, so the spans cover 6
        // to 11.
        int start = text.indexOf(keyword);
        // Guards the case where target holds a shorter string than text, which would make setSpan
        // throw.
        if (start < 0 || start + keyword.length() > target.length()) {
            return target;
        }
        for (Object span : spans) {
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is later inserted at
            // either end of the range.
            target.setSpan(span, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return target;
    }
}
