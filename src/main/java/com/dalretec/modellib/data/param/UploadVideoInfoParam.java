/*
 * Holds five video strings copied unchanged by the constructor.
 */
package com.dalretec.modellib.data.param;

public class UploadVideoInfoParam {

    private String frontcover;

    private String playUrl;

    private String tenVideoId;

    private String title;

    private String musicId;

    /**
     * The argument order, with tenVideoId first, differs from the field order, so callers must
     * follow this signature rather than the declarations.
     */
    public UploadVideoInfoParam(String tenVideoId, String title, String frontcover, String playUrl, String musicId) {
        this.frontcover = frontcover;
        this.playUrl = playUrl;
        this.tenVideoId = tenVideoId;
        this.title = title;
        this.musicId = musicId;
    }
}
