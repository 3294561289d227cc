package com.dalretec.modellib.net;

import com.pingan.baselibs.AppHolder;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the text the screens show.
 */
public class ExceptionHandler {

    public static String handleException(Throwable e) {
        if (e instanceof ApiError) {
            return ((ApiError) e).getMsg();
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return "HTTP " + httpException.code() + " " + httpException.message();
        } else if (e instanceof IOException) {
            // The server could not be reached or the connection broke.
            return AppHolder.getApplication().getString(com.pingan.common.res.R.string.network_unavailable);
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
