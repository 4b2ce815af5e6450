/*
 * Retrofit converter that reads the whole body into a string once and parses it into Result to
 * check the status. Any status other than 200 is thrown as ApiException with that status and
 * message. Otherwise the same buffered text is fed through the supplied TypeAdapter to build the
 * target type. The body is closed on both paths.
 */
package com.baijiayun.basic.libwapper.http.exception;

import retrofit2.Converter;

import com.baijiayun.basic.bean.Result;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson mGson;
    private final TypeAdapter<T> adapter;

    public MyGsonResponseBodyConverter(final Gson gson,
                                       final TypeAdapter<T> adapter) {
        mGson = gson;
        this.adapter = adapter;
    }

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public T convert(final ResponseBody value) throws IOException {
        // string() consumes the body, so the later parse must read from this saved copy rather
        // than from value.
        String response = value.string();

        final Result result = mGson.fromJson(response, Result.class);
        //状态码不是200时按接口错误抛出
        if (result.getStatus()!=200) {
            value.close();
            throw new ApiException(result.getStatus(), result.getMsg());
        }

        final MediaType contentType = value.contentType();
        // Uses the charset from the response Content-Type and falls back to UTF-8 when there is
        // none.
        Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
        final InputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
        final InputStreamReader reader = new InputStreamReader(inputStream, charset);

        final JsonReader jsonReader = mGson.newJsonReader(reader);

        try {
            return adapter.read(jsonReader);
        } finally {
            // The body is closed in finally, so an adapter parse failure still releases it.
            value.close();
        }
    }
}
