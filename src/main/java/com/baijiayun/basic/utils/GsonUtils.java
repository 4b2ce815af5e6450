/*
 * Thin wrapper over one Gson per instance, created fresh by each newInstance call; getBean and
 * parseJson behave identically.
 */
package com.baijiayun.basic.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 的简单封装：对象与 JSON 字符串互转
 */
public class GsonUtils {

    private final Gson gson = new Gson();

    public static GsonUtils newInstance() {
        return new GsonUtils();
    }

    /**
     * 对象转 JSON 字符串
     */
    public String GsonToString(Object object) {
        return gson.toJson(object);
    }

    /**
     * JSON 字符串转对象，字符串为空时得到 null
     */
    public <T> T getBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * JSON 对象字符串转对象，字符串为空时得到 null
     */
    public <T> T parseJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * JSON 数组字符串转为对象列表，字符串不是数组时抛出 JSONException
     */
    public <T> List<T> readJsonArray(String json, Class<T> cls) throws JSONException {
        // Parses the array with org.json, then turns each element back into text and hands it to
        // Gson, so a JSON null element becomes a null list entry and an empty array gives an empty
        // list.
        JSONArray array = new JSONArray(json);
        List<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.get(i).toString(), cls));
        }
        return list;
    }
}
