/*
 * Builds an alert dialog that shows a video's play url and copies it to the clipboard from the
 * positive button. newInstance stores the VideoInfo as a serializable argument, and onCreateDialog
 * reads it back from there. The dialog is therefore rebuilt from the same data when the fragment
 * is recreated.
 */
package com.obdetec.llws.video.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.pingan.baselibs.utils.ClipboardUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.R;
import com.dalretec.modellib.data.model.VideoInfo;

/**
 * Shares one video by its link: shows the play url and copies it on request.
 */
public class ShareDialogFragment extends DialogFragment {

    private static final String ARG_VIDEO_INFO = "videoInfo";

    /**
     * Use this rather than the constructor, because onCreateDialog reads the VideoInfo from the
     * arguments without a null check.
     */
    public static ShareDialogFragment newInstance(VideoInfo data) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEO_INFO, data);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments survive recreation of the fragment, unlike a field, so the video is read from
        // them each time the dialog is built.
        final VideoInfo videoInfo = (VideoInfo) getArguments().getSerializable(ARG_VIDEO_INFO);
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.share)
                .setMessage(videoInfo.playUrl)
                .setPositiveButton(android.R.string.copy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copies the same url that the message shows, then confirms with a toast.
                        ClipboardUtils.copyText(getContext(), videoInfo.playUrl);
                        ToastUtils.showToastRes(R.string.copy_success);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
