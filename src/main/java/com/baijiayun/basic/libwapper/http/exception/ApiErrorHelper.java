/*
 * Maps any throwable from a request to an ApiException by testing its type in order: an
 * ApiException passes through unchanged, and every other case gets a new exception whose code
 * names the category and whose message field is replaced by fixed user-facing text.
 */
package com.baijiayun.basic.libwapper.http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * 把请求过程中的各种异常统一转换为 ApiException，message 为给用户看的提示
 */
public class ApiErrorHelper {

    /** 未知错误 */
    public static final int UNKNOWN = 1000;
    /** 解析错误 */
    public static final int PARSE_ERROR = 1001;
    /** 网络错误 */
    public static final int NETWORK_ERROR = 1002;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 1003;

    public static ApiException handleCommonError(Throwable e) {
        ApiException ex;
        if (e instanceof ApiException) {
            // 服务端返回的业务错误，提示服务端的 msg
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // HTTP failures keep the real status as the code, so a 404 gives code 404 and the text
            // 网络错误(404); the 1000 to 1003 codes are used only by the other branches.
            ex = new ApiException(httpException.code(), httpException.getMessage());
            ex.message = "网络错误(" + httpException.code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(TIMEOUT_ERROR, e.getMessage());
            ex.message = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ApiException(NETWORK_ERROR, e.getMessage());
            ex.message = "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ApiException(PARSE_ERROR, e.getMessage());
            ex.message = "数据解析错误";
        } else {
            // A null throwable fails every instanceof test and lands here with a null raw message.
            ex = new ApiException(UNKNOWN, e == null ? null : e.getMessage());
            ex.message = "未知错误";
        }
        return ex;
    }
}
