/*
 * Plugs fastjson-based conversion into Retrofit: every request body becomes a form-urlencoded
 * body, and every response body is parsed as JSON into the declared return type. Neither method
 * looks at the annotations, so no type is ever declined.
 */
package com.norbefen.api.convert;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                Retrofit retrofit) {
        return new FastJsonRequestConverter<Object>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                 Annotation[] annotations, Retrofit retrofit) {
        // The declared Type is passed on so parsing can target generic types.
        return new FastJsonResponseConverter<Object>(type);
    }

}
