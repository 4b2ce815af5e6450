/* Stand-in for the vendor's network library exception (served by no registry): an error with a
 * code; a wrapped exception has the code -1. */
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {

    private final int code;

    public HttpException(Exception e) {
        super(e.getMessage(), e);
        this.code = -1;
    }

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
