/*
 * Wraps one public VideoInfo reference passed to the constructor.
 */
package com.obdetec.llws.data;

import com.dalretec.modellib.data.model.VideoInfo;

public class VideoHolder {
    public VideoInfo video;

    public VideoHolder(VideoInfo video) {
        this.video = video;
    }
}
