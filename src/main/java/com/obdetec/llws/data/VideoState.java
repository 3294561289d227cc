package com.obdetec.llws.data;

import com.dalretec.modellib.data.model.VideoInfo;

public class VideoState {
    public VideoInfo video;
    public boolean enabled;
    public boolean selected;

    public VideoState(VideoInfo video, boolean enabled, boolean selected) {
        this.video = video;
        this.enabled = enabled;
        this.selected = selected;
    }
}
