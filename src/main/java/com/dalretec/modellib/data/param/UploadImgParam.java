/*
 * Wraps one source string, set only by the constructor.
 */
package com.dalretec.modellib.data.param;

public class UploadImgParam {

    private String source;

    public UploadImgParam(String source) {
        this.source = source;
    }
}
