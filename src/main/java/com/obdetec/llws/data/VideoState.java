/*
 * Carries a VideoInfo together with two public flags, praised and fromHome, all assigned by the
 * constructor.
 */
package com.obdetec.llws.data;

import com.dalretec.modellib.data.model.VideoInfo;

public class VideoState {
    public VideoInfo video;
    public boolean praised;
    public boolean fromHome;

    public VideoState(VideoInfo video, boolean praised, boolean fromHome) {
        this.video = video;
        this.praised = praised;
        this.fromHome = fromHome;
    }
}
