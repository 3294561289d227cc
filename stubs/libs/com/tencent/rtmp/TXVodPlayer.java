package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Tencent VOD player, written for this project. The real player is a native
 * decoder and renderer that cannot run here. This one fetches the URL (HTTP GET on a background
 * thread) and then plays it on a clock on the main Looper: the duration and size come from the
 * file's MP4 header (mvhd/tkhd) when it has one, else 15 s and no resolution event. Events go to
 * the ITXVodPlayListener: after the fetch 2013 prepared, 2009 resolution, 2003 first frame; 2004
 * each time the clock starts, 2005 every second while playing, 2006 when the duration is reached
 * (playback then stays at the end). A 404 sends -2303, any other failure -2301.
 */
public class TXVodPlayer {

    private static final int EVT_FIRST_FRAME = 2003;
    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_PROGRESS = 2005;
    private static final int EVT_PLAY_END = 2006;
    private static final int EVT_RESOLUTION = 2009;
    private static final int EVT_PREPARED = 2013;
    private static final int ERR_NET = -2301;
    private static final int ERR_FILE_NOT_FOUND = -2303;
    private static final long DEFAULT_DURATION_MS = 15000;
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private ITXVodPlayListener listener;

    /** Bumped by every start and stop, so a fetch that finishes afterwards is dropped. */
    private int session;
    private boolean wantPlaying;
    private boolean prepared;
    private boolean playing;
    private boolean ended;
    private long durationMs;
    private long playedMs;
    private long runStart;
    private long nextTick;

    public TXVodPlayer(Context context) {
    }

    /** The stand-in draws nothing, so it keeps neither the view nor the render mode and rotation. */
    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    /** Starts fetching; playback begins when the file arrives unless pause() came first. */
    public int startPlay(final String url) {
        stopPlay(true);
        if (url == null || url.isEmpty()) return -1;
        final int current = session;
        wantPlaying = true;
        new Thread(() -> {
            final Media media = fetch(url);
            handler.post(() -> {
                if (current == session) onFetched(media, current);
            });
        }, "TXVodPlayer-fetch").start();
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        handler.removeCallbacks(tick);
        wantPlaying = false;
        prepared = false;
        playing = false;
        ended = false;
        durationMs = 0;
        playedMs = 0;
        return 0;
    }

    public void pause() {
        wantPlaying = false;
        if (!playing) return;
        playedMs = positionMs();
        playing = false;
        handler.removeCallbacks(tick);
    }

    /** Restarts the clock of a paused play; a play that has reached its end stays there. */
    public void resume() {
        wantPlaying = true;
        if (prepared && !playing && !ended) startClock();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Seconds played. */
    public float getCurrentPlaybackTime() {
        return positionMs() / 1000f;
    }

    /** Seconds; 0 until prepared. */
    public float getDuration() {
        return durationMs / 1000f;
    }

    private long positionMs() {
        if (!playing) return playedMs;
        return Math.min(durationMs, playedMs + SystemClock.uptimeMillis() - runStart);
    }

    private void onFetched(Media media, int current) {
        if (media.error != 0) {
            emit(media.error, new Bundle());
            return;
        }
        prepared = true;
        durationMs = media.durationMs > 0 ? media.durationMs : DEFAULT_DURATION_MS;
        emit(EVT_PREPARED, new Bundle());
        if (media.width > 0 && media.height > 0 && current == session) {
            Bundle size = new Bundle();
            size.putInt("EVT_PARAM1", media.width);
            size.putInt("EVT_PARAM2", media.height);
            emit(EVT_RESOLUTION, size);
        }
        if (current == session) emit(EVT_FIRST_FRAME, new Bundle());
        if (current == session && wantPlaying && !playing) startClock();
    }

    private void startClock() {
        playing = true;
        runStart = SystemClock.uptimeMillis();
        nextTick = runStart;
        emit(EVT_PLAY_BEGIN, new Bundle());
        scheduleTick();
    }

    /** Fixed-rate ticks from the clock start, with a last one exactly at the end. */
    private void scheduleTick() {
        if (!playing) return;
        nextTick += TICK_MS;
        long end = runStart + durationMs - playedMs;
        handler.postAtTime(tick, Math.min(nextTick, end));
    }

    private void onTick() {
        if (!playing) return;
        if (positionMs() >= durationMs) {
            playedMs = durationMs;
            playing = false;
            ended = true;
            emit(EVT_PLAY_END, new Bundle());
        } else {
            emit(EVT_PROGRESS, new Bundle());
            scheduleTick();
        }
    }

    private void emit(int event, Bundle param) {
        if (listener != null) listener.onPlayEvent(this, event, param);
    }

    private static final class Media {
        int error;
        long durationMs;
        int width;
        int height;
    }

    private static Media fetch(String url) {
        Media media = new Media();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                media.error = ERR_FILE_NOT_FOUND;
                return media;
            }
            if (code / 100 != 2) {
                media.error = ERR_NET;
                return media;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            readMp4Header(out.toByteArray(), media);
        } catch (IOException | RuntimeException e) {
            media.error = ERR_NET;
        } finally {
            if (connection != null) connection.disconnect();
        }
        return media;
    }

    /**
     * Reads the movie duration from the 'mvhd' box and the first non-zero track size from the
     * 'tkhd' boxes (ISO base media file format); leaves the fields at 0 when they are absent.
     */
    private static void readMp4Header(byte[] data, Media media) {
        int mvhd = indexOf(data, "mvhd", 0);
        if (mvhd >= 0 && mvhd + 36 <= data.length) {
            boolean v1 = data[mvhd + 4] == 1;
            int p = mvhd + 8 + (v1 ? 16 : 8);
            long timescale = readUnsigned(data, p, 4);
            long duration = v1 ? readUnsigned(data, p + 4, 8) : readUnsigned(data, p + 4, 4);
            if (timescale > 0) media.durationMs = duration * 1000 / timescale;
        }
        for (int tkhd = indexOf(data, "tkhd", 0); tkhd >= 0; tkhd = indexOf(data, "tkhd", tkhd + 4)) {
            if (tkhd + 4 >= data.length) break;
            int p = tkhd + 4 + (data[tkhd + 4] == 1 ? 88 : 76);
            if (p + 8 > data.length) break;
            int width = (int) (readUnsigned(data, p, 4) >> 16);
            int height = (int) (readUnsigned(data, p + 4, 4) >> 16);
            if (width > 0 && height > 0) {
                media.width = width;
                media.height = height;
                break;
            }
        }
    }

    private static int indexOf(byte[] data, String type, int from) {
        outer:
        for (int i = from; i + 4 <= data.length; i++) {
            for (int j = 0; j < 4; j++) {
                if (data[i + j] != type.charAt(j)) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static long readUnsigned(byte[] data, int offset, int length) {
        long value = 0;
        for (int i = 0; i < length && offset + i < data.length; i++) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }
}
