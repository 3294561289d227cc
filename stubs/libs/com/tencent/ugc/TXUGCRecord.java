package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Tencent short-video recorder SDK, written for this project. The real recorder
 * drives the camera and a native encoder, which cannot run here. This one records on a clock on
 * the main Looper: startRecord(maxMs) starts it, the listener hears the recorded milliseconds every
 * second, and stopRecord() or the cap ends it. It then writes to the cache directory an MP4 header
 * (no frames: there is no camera) whose 'mvhd' holds the recorded duration and whose 'tkhd' a
 * 720x1280 size, and a one-colour PNG cover, and reports both paths (code 0), or code -1 and no
 * paths when they cannot be written.
 */
public class TXUGCRecord {

    public interface RecordListener {
        void onRecordProgress(long recordedMs);

        void onRecordComplete(int code, String videoPath, String coverPath);
    }

    private static final long TICK_MS = 1000;
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private RecordListener listener;
    private boolean recording;
    private long maxMs;
    private long startMs;
    private long nextTick;

    public TXUGCRecord(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public int startRecord(long maxDurationMs) {
        if (recording || maxDurationMs <= 0) return -1;
        recording = true;
        maxMs = maxDurationMs;
        startMs = SystemClock.uptimeMillis();
        nextTick = startMs;
        scheduleTick();
        return 0;
    }

    public int stopRecord() {
        if (!recording) return -1;
        finish(Math.min(maxMs, SystemClock.uptimeMillis() - startMs));
        return 0;
    }

    private void scheduleTick() {
        nextTick += TICK_MS;
        handler.postAtTime(tick, Math.min(nextTick, startMs + maxMs));
    }

    private void onTick() {
        if (!recording) return;
        long recorded = SystemClock.uptimeMillis() - startMs;
        if (recorded >= maxMs) {
            finish(maxMs);
        } else {
            if (listener != null) listener.onRecordProgress(recorded);
            scheduleTick();
        }
    }

    private void finish(long recordedMs) {
        recording = false;
        handler.removeCallbacks(tick);
        String name = "record_" + System.currentTimeMillis();
        File video = new File(context.getCacheDir(), name + ".mp4");
        File cover = new File(context.getCacheDir(), name + ".png");
        int code = 0;
        try {
            writeMp4Header(video, recordedMs);
            Bitmap frame = Bitmap.createBitmap(WIDTH / 8, HEIGHT / 8, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFF3A6EA5);
            try (FileOutputStream out = new FileOutputStream(cover)) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            code = -1;
        }
        if (listener == null) return;
        listener.onRecordProgress(recordedMs);
        listener.onRecordComplete(code, code == 0 ? video.getPath() : null, code == 0 ? cover.getPath() : null);
    }

    /** ftyp, then moov holding mvhd (timescale 1000) and one trak with its tkhd (ISO base media). */
    private static void writeMp4Header(File file, long durationMs) throws IOException {
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(16);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeInt(8 + 108 + 8 + 92);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(1000);
            out.writeInt((int) durationMs);
            out.writeInt(0x10000);
            out.writeShort(0x100);
            out.write(new byte[10]);
            for (int m : matrix) out.writeInt(m);
            out.write(new byte[24]);
            out.writeInt(2);
            out.writeInt(8 + 92);
            out.writeBytes("trak");
            out.writeInt(92);
            out.writeBytes("tkhd");
            out.writeInt(3);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(1);
            out.writeInt(0);
            out.writeInt((int) durationMs);
            out.write(new byte[16]);
            for (int m : matrix) out.writeInt(m);
            out.writeInt(WIDTH << 16);
            out.writeInt(HEIGHT << 16);
        }
    }
}
