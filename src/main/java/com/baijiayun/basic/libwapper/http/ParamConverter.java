/*
 * Wraps a plain string as an OkHttp request body with the text/plain media type.
 */
package com.baijiayun.basic.libwapper.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParamConverter {

    public static RequestBody toRequestBodyOfText(String content){
        return RequestBody.create(MediaType.parse("text/plain"), content);
    }

}
