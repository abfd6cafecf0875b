/*
 * Turns each reply body into the requested bean when its status field is 200, 208 or 209, and
 * turns any other status into a thrown ResultException.
 */
package com.zenlerel.novel.http;

import com.google.gson.Gson;
import com.zenlerel.novel.util.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class  GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;

    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        //先将返回的值转成json
        String response = value.string();
        LogUtils.i("请求结果返回===" + response);
        // The body is read once into a string, because ResponseBody.string() consumes the stream.
        // That same string is then parsed twice: first for the status only, then into the target
        // type or the error shape.
        ResultResponse resultResponse = gson.fromJson(response, ResultResponse.class);
        if (resultResponse.getStatus() == 200) {
            return gson.fromJson(response, type);
        } else if (resultResponse.getStatus() == 208 || resultResponse.getStatus() == 209) {
            return gson.fromJson(response, type);
        } else {
            // Any other status, for example 401, is parsed for its status and msg and rethrown, so
            // the RxJava subscriber receives it through onError.
            ErrResponse errResponse = gson.fromJson(response, ErrResponse.class);
            throw new ResultException(errResponse.getStatus(), errResponse.getMsg());
        }

    }
}
