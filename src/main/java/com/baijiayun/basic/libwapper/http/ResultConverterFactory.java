/*
 * Plugs into Retrofit as a converter factory sharing one Gson: every response body type gets a
 * MyGsonResponseBodyConverter built with Gson's adapter for that type, and request bodies go to
 * the stock Gson converter.
 */
package com.baijiayun.basic.libwapper.http;

import com.baijiayun.basic.libwapper.http.exception.MyGsonResponseBodyConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 响应按 status 检查(非200抛 ApiException)后用Gson解析，请求体用Gson序列化
 */
public class ResultConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final GsonConverterFactory delegate;

    public ResultConverterFactory(Gson gson) {
        this.gson = gson;
        this.delegate = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning a converter for any type means Retrofit, which uses the first factory that
        // returns non-null, sends all responses through here.
        return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
