package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for the Tencent player SDK's ITXVodPlayListener, written for this project. Events sent
 * by the TXVodPlayer stand-in: 2013 prepared, 2009 resolution (EVT_PARAM1 width, EVT_PARAM2
 * height), 2003 first frame, 2004 playing, 2005 progress, 2006 end; -2303 file not found, -2301
 * network failure.
 */
public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
