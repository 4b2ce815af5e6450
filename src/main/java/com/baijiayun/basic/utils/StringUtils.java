/*
 * String helpers: a blank check, conversion between a comma-joined string and a list, and masking
 * of the middle digits of a phone number. The list conversions both use SEPARATOR, but they are
 * not exact inverses, because blank items are dropped on the way in.
 */
package com.baijiayun.basic.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 列表与字符串互转时的分隔符
     */
    private static final String SEPARATOR = ",";

    private StringUtils() {
    }

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty; for example, "  " gives true.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 逗号分隔的字符串转为可修改的列表，空串得到空列表，例如 "a,b" -> [a, b]
     */
    public static List<String> convertStrToList(String str) {
        List<String> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        // Blank pieces are skipped but kept pieces are not trimmed; for example, "a,, b" gives [a,
        // " b"].
        for (String item : str.split(SEPARATOR)) {
            if (!isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 列表用逗号连接成字符串，例如 [a, b] -> "a,b"，空列表为 ""
     */
    public static String listToStr(List<String> list) {
        // A null list gives ""; a null element is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 手机号中间四位隐藏，例如 13812345678 -> 138****5678；不足 11 位时原样返回
     */
    public static String getEncryptPhoneNum(String phone) {
        // Only inputs shorter than 11 characters are returned unchanged, and null comes back as
        // null.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Characters 3 to 6 are replaced; a longer input keeps everything from index 7 onward, so
        // "1381234567890" becomes "138****567890".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
