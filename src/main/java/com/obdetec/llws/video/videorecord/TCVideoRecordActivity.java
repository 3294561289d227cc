/*
 * Records one short video and publishes it. The record button toggles TXUGCRecord with a limit set
 * by VIP state, and the recorder callbacks update the elapsed time and keep the video and cover
 * paths. On completion the publish button is enabled only for code 0. Publishing is a chain: fetch
 * the signature, hand the file to TXUGCPublish, then in onResult upload the cover and register the
 * video with its ids and urls. Success posts a VideoHolder on EventBus and closes the screen, and
 * the loading dialog shown at the publish click is hidden by whichever error path or success ends
 * the chain.
 */
package com.obdetec.llws.video.videorecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.modellib.api.CommonRepository;
import com.dalretec.modellib.data.Constants;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.obdetec.llws.R;
import com.obdetec.llws.data.VideoHolder;
import com.obdetec.llws.video.common.activity.TCBaseActivity;
import com.obdetec.llws.video.upload.VideoUploadCodes;
import com.pingan.baselibs.utils.ToastUtils;
import com.tencent.ugc.TXUGCPublish;
import com.tencent.ugc.TXUGCRecord;
import com.video.VideoRequests;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

/**
 * Records a short video, up to MAX_VIP_DURATION seconds for a VIP and MAX_USER_DURATION for others,
 * and publishes it: the upload signature from the server, the file through the upload client, the
 * cover through the image upload, then the video's entry, which goes out as a VideoHolder.
 */
public class TCVideoRecordActivity extends TCBaseActivity
        implements TXUGCRecord.RecordListener, VideoUploadCodes.UploadCallback {

    private TextView timeTv;
    private EditText titleEt;
    private Button recordBtn;
    private Button publishBtn;
    private TXUGCRecord recorder;
    private int maxSeconds;
    /**
     * videoPath and coverPath are set by onRecordComplete and read when publishing and uploading
     * the cover.
     */
    private String videoPath;
    private String coverPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        timeTv = findViewById(R.id.tv_time);
        titleEt = findViewById(R.id.et_title);
        recordBtn = findViewById(R.id.btn_record);
        publishBtn = findViewById(R.id.btn_publish);
        // The limit in seconds is chosen once per screen, so a later change of VIP state doesn't
        // affect it.
        maxSeconds = UserManager.isVip() ? Constants.MAX_VIP_DURATION : Constants.MAX_USER_DURATION;
        // Shows 0 of maxSeconds before any recording starts.
        timeTv.setText(getString(R.string.format_record_seconds, 0, maxSeconds));
        recorder = new TXUGCRecord(this);
        recorder.setRecordListener(this);
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClick();
            }
        });
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublishClick();
            }
        });
    }

    private void onRecordClick() {
        // The same button stops a running recording; the label and publish button are set again in
        // onRecordComplete.
        if (recorder.isRecording()) {
            recorder.stopRecord();
        } else if (recorder.startRecord(maxSeconds * 1000L) == 0) {
            // Publishing is blocked until onRecordComplete decides again with the new result code.
            publishBtn.setEnabled(false);
            recordBtn.setText(R.string.record_stop);
        }
    }

    @Override
    public void onRecordProgress(long recordedMs) {
        // Shows whole seconds, truncated: 2999 ms shows as 2.
        timeTv.setText(getString(R.string.format_record_seconds, (int) (recordedMs / 1000), maxSeconds));
    }

    @Override
    public void onRecordComplete(int code, String videoPath, String coverPath) {
        recordBtn.setText(R.string.record_video);
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        // The paths are stored even on failure, but publishing is only possible after a code 0.
        publishBtn.setEnabled(code == 0);
    }

    private void onPublishClick() {
        // The title is trimmed, so whitespace alone counts as empty and stops here before any
        // network call.
        final String title = titleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToastRes(R.string.input_video_title);
            return;
        }
        // From here on, each error path hides the loading dialog; on success it is hidden at the
        // end of onResult's chain.
        showLoading();
        VideoRequests.getVideoSign()
                .as(this.<String>bindAutoDispose())
                .subscribe(new BaseRespObserver<String>() {
                    @Override
                    public void onSuccess(String signature) {
                        VideoUploadCodes.UploadParams params = new VideoUploadCodes.UploadParams();
                        // The signature from the server goes into the params under secretId.
                        params.secretId = signature;
                        params.title = title;
                        params.videoPath = videoPath;
                        params.coverPath = coverPath;
                        TXUGCPublish publisher = new TXUGCPublish(TCVideoRecordActivity.this);
                        publisher.setListener(TCVideoRecordActivity.this);
                        // Only the start of the upload is checked here; its outcome arrives later
                        // through onResult.
                        int code = publisher.publishVideo(params);
                        if (code != VideoUploadCodes.CODE_0) {
                            // A failed start is routed to this observer's onError, so the loading
                            // dialog is hidden and the code is shown as a toast.
                            onError("upload failed: " + code);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }
                });
    }

    @Override
    public void onProgress(long uploadedSize, long totalSize) {
    }

    @Override
    public void onResult(final VideoUploadCodes.UploadResult result) {
        // Any code other than CODE_0 ends the chain here and shows the upload's own message.
        if (result.retCode != VideoUploadCodes.CODE_0) {
            hideLoading();
            ToastUtils.showToast(result.descMsg);
            return;
        }
        // The title is read again from the field, so an edit made during the upload is what gets
        // registered.
        final String title = titleEt.getText().toString().trim();
        // The cover is uploaded first because the video entry needs its url. flatMap waits for it,
        // and a failure in either step reaches the same onError.
        CommonRepository.uploadImage(coverPath, "publish")
                .flatMap(new Function<String, SingleSource<VideoInfo>>() {
                    @Override
                    public SingleSource<VideoInfo> apply(String coverUrl) {
                        return VideoRequests.uploadVideo(result.videoId, title, coverUrl, result.videoUrl, null);
                    }
                })
                .as(this.<VideoInfo>bindAutoDispose())
                .subscribe(new BaseRespObserver<VideoInfo>() {
                    @Override
                    public void onSuccess(VideoInfo video) {
                        hideLoading();
                        // Screens subscribed to VideoHolder receive the new video before this one
                        // finishes.
                        EventBus.getDefault().post(new VideoHolder(video));
                        ToastUtils.showToastRes(R.string.publish_success);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared first, so stopping the recorder calls back into none of this
        // activity's views.
        recorder.setRecordListener(null);
        recorder.stopRecord();
        super.onDestroy();
    }
}
