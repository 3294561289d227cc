package com.dalretec.modellib.net;

/**
 * A nonzero reply code with its server message, or the client-side "no network" code 20180522.
 */
public class ApiError extends Exception {

    private final int code;
    private final String msg;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
