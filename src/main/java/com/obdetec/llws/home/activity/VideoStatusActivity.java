/*
 * Shows a published video's cover, title and review state, and for a failed review offers to
 * record a new video. start passes the VideoInfo as an Intent extra. init reads it and finishes
 * the screen if it is missing or its status is not 0, 1, 3 or 4. Otherwise it shows either the
 * failure reason with the publish button or the review tip with the review button.
 */
package com.obdetec.llws.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ImageLoader;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.R;
import com.obdetec.llws.video.videorecord.TCVideoRecordActivity;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.VideoInfo;

public class VideoStatusActivity extends BaseActivity {

    public static void start(Context context, VideoInfo videoInfo) {
        context.startActivity(new Intent(context, VideoStatusActivity.class)
                .putExtra("videoInfo", videoInfo));
    }

    @BindView(R.id.iv_cover)
    ImageView coverIv;
    @BindView(R.id.tv_tips)
    TextView tipsTv;
    @BindView(R.id.btn_publish)
    Button publishBtn;
    @BindView(R.id.btn_review)
    Button reviewBtn;
    @BindView(R.id.et_title)
    EditText titleEt;
    private VideoInfo videoInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_status;
    }

    @Override
    public void initViews() {
        setTitle(R.string.publish);
        initBackButton();
    }

    @Override
    public void init() {
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");
        if (videoInfo == null) {
            finish();
            return;
        }
        ImageLoader.loadWithPlaceholder(videoInfo.frontCover, R.mipmap.bg_default_video, coverIv);
        titleEt.setText(videoInfo.title);
        // Only this branch makes publishBtn visible, so onPublishClick can only be reached for
        // status 3 or 4.
        if (videoInfo.status == 3 || videoInfo.status == 4) { // 审核失败，可以重新发布
            tipsTv.setText("失败原因：" + videoInfo.reviewerReason);
            tipsTv.setTextColor(ContextCompat.getColor(this, R.color.red_dc2722));
            publishBtn.setVisibility(View.VISIBLE);
        } else if (videoInfo.status == 0 || videoInfo.status == 1) {
            tipsTv.setText(R.string.video_review_tips);
            tipsTv.setTextColor(ContextCompat.getColor(this, R.color.yellow_f48512));
            reviewBtn.setVisibility(View.VISIBLE);
        } else {
            // Any other status, for example 2, closes the screen at once.
            finish();
        }
    }

    @OnClick(R.id.btn_publish)
    public void onPublishClick() {
        // Publishing is gated by UserManager.canPublishVideo. When it passes, a new recording
        // starts and this screen closes, so the failed video itself is not resent.
        if (!UserManager.canPublishVideo()) {
            ToastUtils.showToastRes(R.string.can_not_publish_video);
            return;
        }
        startActivity(new Intent(this, TCVideoRecordActivity.class));
        finish();
    }
}
