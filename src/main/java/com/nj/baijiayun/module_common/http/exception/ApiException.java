package com.nj.baijiayun.module_common.http.exception;

/**
 * 接口错误。与 basic 的 ApiException 同一类型（继承），BJYNetObserver 把收到的错误统一转成本类再交给 onFail。
 */
public class ApiException extends com.baijiayun.basic.libwapper.http.exception.ApiException {

    public ApiException(int errorCode, String message) {
        super(errorCode, message);
    }

    /**
     * Copies code and texts of an error of the basic type, keeping its cause.
     */
    public static ApiException from(com.baijiayun.basic.libwapper.http.exception.ApiException e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException apiException = new ApiException(e.getErrorCode(), e.originMessage);
        apiException.message = e.message;
        apiException.initCause(e.getCause() != null ? e.getCause() : e);
        return apiException;
    }
}
