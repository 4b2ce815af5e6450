package com.baijiayun.basic.libwapper.http;

import okhttp3.ab;
import okhttp3.v;

public class ParamConverter {

    /**
     * Sends the string as plain text, without JSON encoding.
     */
    public static ab toRequestBodyOfText(String content){
        return ab.create(v.b("text/plain"), content);
    }

}
