/*
 * Turns any request value into a form-urlencoded body. NetUtils does the serialisation with its
 * flag set to false, and the value's type is not checked first.
 */
package com.norbefen.api.convert;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import utils.NetUtils;

public class FastJsonRequestConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType MEDIA_TYPE_DEFAULT = MediaType.parse("application/x-www-form-urlencoded");

    @Override
    public RequestBody convert(T value) throws IOException {
        return RequestBody.create(MEDIA_TYPE_DEFAULT, NetUtils.getInstance().getGetRequestParamsByJson(value, false));
    }

}
