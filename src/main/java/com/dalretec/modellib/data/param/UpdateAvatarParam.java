/*
 * Wraps one headImgUrl string, set only by the constructor.
 */
package com.dalretec.modellib.data.param;

public class UpdateAvatarParam {

    private String headImgUrl;

    public UpdateAvatarParam(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
