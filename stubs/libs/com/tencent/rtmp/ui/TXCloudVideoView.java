package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tencent player SDK's video surface, written for this project. The real one is
 * a native renderer that cannot run here; this is an empty frame the player is attached to.
 */
public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the surface; the stand-in holds nothing to release. */
    public void onDestroy() {
    }
}
