/*
 * Binds the views of PlayerFragment's layout to its fields and routes taps to its handlers. The
 * constructor looks up each id in source, casts it to the field's type and, for the six clickable
 * views, keeps the view and sets a debouncing click listener that calls the matching fragment
 * method. unbind reverses this: it nulls every bound field on the fragment and removes each
 * listener, and a second call throws because the target has already been cleared.
 */
package com.obdetec.llws.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.MarqueeView;
import com.obdetec.llws.R;
import com.obdetec.llws.video.common.widget.beautysetting.RoundProgressBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PlayerFragment target;

    /**
     * Kept so unbind can remove the click listeners; tv_share has no field in the fragment, so
     * shareView is its only reference.
     */
    private View backView;
    private View avatarView;
    private View followView;
    private View commentView;
    private View pauseView;
    private View shareView;

    @UiThread
    public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not in the layout, and the description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onBackClick'");
        target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
        backView = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so quick double taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });

        target.pauseIv = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'pauseIv'", ImageView.class);
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'avatarIv' and method 'onAvatarClick'");
        target.avatarIv = Utils.castView(view, R.id.iv_avatar, "field 'avatarIv'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatarClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_follow, "field 'followIv' and method 'onFollowClick'");
        target.followIv = Utils.castView(view, R.id.iv_follow, "field 'followIv'", ImageView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollowClick();
            }
        });

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.praiseTv = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'praiseTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'commentTv' and method 'onCommentClick'");
        target.commentTv = Utils.castView(view, R.id.tv_comment, "field 'commentTv'", TextView.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentClick();
            }
        });

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);

        // The video surface itself is the pause target: tapping it calls onPauseClick to toggle
        // playback.
        view = Utils.findRequiredView(source, R.id.view_player, "field 'playerView' and method 'onPauseClick'");
        target.playerView = Utils.castView(view, R.id.view_player, "field 'playerView'", TXCloudVideoView.class);
        pauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPauseClick();
            }
        });

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", RoundProgressBar.class);
        target.musicDescView = Utils.findRequiredViewAsType(source, R.id.tv_music_desc, "field 'musicDescView'", MarqueeView.class);
        target.videoProgressView = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'videoProgressView'", ProgressBar.class);

        // Method-only binding: the view gets a listener but is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so the check above throws on any later call.
        this.target = null;

        // The fragment's own null checks on pauseIv, followIv and videoProgressView rely on these
        // fields being null after unbind.
        target.backIv = null;
        target.pauseIv = null;
        target.coverIv = null;
        target.avatarIv = null;
        target.followIv = null;
        target.nameTv = null;
        target.praiseTv = null;
        target.commentTv = null;
        target.titleTv = null;
        target.playerView = null;
        target.progressBar = null;
        target.musicDescView = null;
        target.videoProgressView = null;

        // Removing the listeners stops the views from calling back into the fragment after
        // unbinding.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.avatarView.setOnClickListener(null);
        this.avatarView = null;
        this.followView.setOnClickListener(null);
        this.followView = null;
        this.commentView.setOnClickListener(null);
        this.commentView = null;
        this.pauseView.setOnClickListener(null);
        this.pauseView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
    }
}
