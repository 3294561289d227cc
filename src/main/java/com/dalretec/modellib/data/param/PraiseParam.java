/*
 * Holds an svId, a toUserId and an int status in private fields with no accessors.
 */
package com.dalretec.modellib.data.param;

public class PraiseParam {

    private String svId;

    private String toUserId;

    private int status;

    public PraiseParam(String svId, String toUserId, int status) {
        this.svId = svId;
        this.toUserId = toUserId;
        this.status = status;
    }
}
