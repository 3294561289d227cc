/*
 * Wraps one int type value; the constructor stores it without checks.
 */
package com.dalretec.modellib.data.param;

public class ReadMsgParam {

    private int type;

    public ReadMsgParam(int type) {
        this.type = type;
    }
}
