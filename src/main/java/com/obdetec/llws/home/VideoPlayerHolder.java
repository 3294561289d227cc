/*
 * Plain mutable holder grouping one TXVodPlayer with its cover view, list position, state flags,
 * buffer state and video URL.
 */
package com.obdetec.llws.home;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

public class VideoPlayerHolder {
    public TXVodPlayer player;
    public View coverView;
    public int pos;
    public boolean isPrepared;
    public int bufferState;
    public boolean isLoaded;
    public String videoUrl;
}
