/*
 * Unchecked exception that carries an API status code and the server's message. getMessage returns
 * the public message field only when it is set and the code isn't 201, logging the original
 * message in that case. Otherwise it returns the original message.
 */
package com.baijiayun.basic.libwapper.http.exception;

import com.baijiayun.basic.bean.Result;
import com.nj.baijiayun.logger.log.Logger;

public class ApiException extends RuntimeException {
    private int errorCode;
    public String message;
    public String originMessage ;

    public ApiException(int errorCode, String message) {
        super(message);

        this.errorCode = errorCode;
        this.originMessage = message;
    }

    /**
     * The message isn't passed to super here, so only the getMessage override exposes it.
     */
    public ApiException(Result result) {
        this.errorCode = result.getStatus();
        this.originMessage = result.getMsg();
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        if (message != null && errorCode!=201) {
            Logger.e(originMessage);
            return message;
        }
        return originMessage;
    }
}
