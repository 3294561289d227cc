/*
 * Collects a comment for one video in a full-width dialog that opens with the keyboard shown. A
 * tap on the send button sends the text through VideoRequests.commentVideo and reports success
 * through EventBus. On success it posts a CountedText count and a CommentEntry holding a locally
 * built Comment, which CommentDialogFragment inserts at the top of its list, and then closes
 * itself. Text that is empty or only whitespace sends nothing.
 */
package com.obdetec.llws.video.comment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pingan.baselibs.utils.RxLifecycleUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.LoadingDialog;
import com.obdetec.llws.R;
import com.obdetec.llws.data.CommentEntry;
import com.obdetec.llws.data.CountedText;
import com.video.VideoRequests;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.Comment;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CommentInputDialogFragment extends DialogFragment {

    private static final String ARG_VIDEO_INFO = "videoInfo";

    @BindView(R.id.commentEditText)
    EditText commentEditText;
    Unbinder unbinder;

    private VideoInfo videoInfo;
    private LoadingDialog loadingDialog;

    public CommentInputDialogFragment() {

    }

    /**
     * Takes the video whose id and userId go into the send request.
     */
    public static CommentInputDialogFragment newInstance(VideoInfo data) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEO_INFO, data);
        CommentInputDialogFragment fragment = new CommentInputDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommentInputDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_input_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // SOFT_INPUT_STATE_VISIBLE raises the keyboard as soon as the dialog appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
        }
        // The arguments are read here, after the view exists; if no video arrives, the send button
        // does nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            videoInfo = (VideoInfo)arguments.getSerializable(ARG_VIDEO_INFO);
        }
    }

    @OnClick(R.id.sendButton)
    public void onViewClicked() {
        if (videoInfo == null) {
            return;
        }
        // Trimmed, so "  hi " is sent as "hi" and a blank entry returns before any request.
        final String content = commentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        showLoading();
        // The loading dialog stays up until either callback hides it.
        VideoRequests.commentVideo(videoInfo.id, videoInfo.userId, content)
                .as(RxLifecycleUtils.bindUntilDestroy(CommentInputDialogFragment.this))
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject data) {
                        // Only success closes the dialog; on error the text stays in the field so
                        // it can be sent again.
                        handleSendSuccess(content);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                        hideLoading();
                    }
                });
    }

    public void showLoading() {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    public void hideLoading(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Builds the Comment locally from the sent text, the current time and the logged-in user's
     * details, because the server's reply carries no data.
     */
    private void handleSendSuccess(String content) {
        ToastUtils.showToastRes(R.string.send_success);
        // The count is the argument's commentNumber plus one; for example, a video opened with 7
        // comments posts 8.
        EventBus.getDefault().post(new CountedText(videoInfo.commentNumber + 1, videoInfo.id));
        Comment comment = new Comment();
        comment.content = content;
        // Time in yyyy-MM-dd HH:mm:ss with the device's default locale, which the list shows
        // unchanged.
        comment.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        comment.fromUserId = UserManager.getUserId();
        comment.headImgUrl = UserManager.getAvatar();
        comment.nickName = UserManager.getNickName();
        EventBus.getDefault().post(new CommentEntry(comment, videoInfo.id));
        // The loading dialog is a separate window from this one, so it still needs hiding after
        // dismiss.
        dismiss();
        hideLoading();
    }
}
