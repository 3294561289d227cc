package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalretec.modellib.UrlConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdetec.llws.video.upload.VideoUploadCodes;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the Tencent cloud VOD upload client, written for this project. The real client
 * uploads to the cloud storage service, which cannot be reached here. This one posts the video
 * file to the stand-in server (POST file base + "vod/upload", multipart part "file", the upload
 * signature in the "signature" field) on a background thread and hands the answer {fileId,
 * videoURL} back on the main Looper: retCode CODE_0 with videoId and videoUrl; CODE_1000 when the
 * signature or the file is missing, CODE_1001 when the request fails, CODE_1002 when the answer
 * holds no file.
 */
public class TXUGCPublish {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoUploadCodes.UploadCallback listener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(VideoUploadCodes.UploadCallback listener) {
        this.listener = listener;
    }

    /** Returns CODE_0 once the upload has started; the result comes through the listener. */
    public int publishVideo(final VideoUploadCodes.UploadParams params) {
        final File file = params.videoPath == null ? null : new File(params.videoPath);
        if (params.secretId == null || params.secretId.isEmpty() || file == null || !file.isFile()) {
            return VideoUploadCodes.CODE_1000;
        }
        new Thread(() -> {
            final VideoUploadCodes.UploadResult result = upload(params.secretId, file);
            handler.post(() -> {
                if (listener == null) return;
                if (result.retCode == VideoUploadCodes.CODE_0) listener.onProgress(file.length(), file.length());
                listener.onResult(result);
            });
        }, "TXUGCPublish-upload").start();
        return VideoUploadCodes.CODE_0;
    }

    private static VideoUploadCodes.UploadResult upload(String signature, File file) {
        VideoUploadCodes.UploadResult result = new VideoUploadCodes.UploadResult();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", signature)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file))
                .build();
        Request request = new Request.Builder().url(UrlConfig.getFileBaseUrl() + "vod/upload").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                result.retCode = VideoUploadCodes.CODE_1001;
                result.descMsg = "upload failed: HTTP " + response.code();
                return result;
            }
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (!answer.has("fileId") || !answer.has("videoURL")) {
                result.retCode = VideoUploadCodes.CODE_1002;
                result.descMsg = "upload answer holds no file";
                return result;
            }
            result.retCode = VideoUploadCodes.CODE_0;
            result.videoId = answer.get("fileId").getAsString();
            result.videoUrl = answer.get("videoURL").getAsString();
        } catch (Exception e) {
            result.retCode = VideoUploadCodes.CODE_1001;
            result.descMsg = "upload failed: " + e.getMessage();
        }
        return result;
    }
}
