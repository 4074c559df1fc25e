/*
 * Reads a whole response body as UTF-8 text and parses it with fastjson into the Type given at
 * construction, so the body is fully buffered before parsing.
 */
package com.norbefen.api.convert;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class FastJsonResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Type type;

    public FastJsonResponseConverter(Type type) {
        this.type = type;
    }

    public T parseResponse(ResponseBody body) throws IOException {
        BufferedSource source = Okio.buffer(body.source());
        String s;
        try {
            s = source.readUtf8();
        } finally {
            // Closing in finally releases the body even when reading throws; parsing starts only
            // after the source is closed.
            source.close();
        }
        return JSON.parseObject(s, type);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseResponse(value);
    }

}
