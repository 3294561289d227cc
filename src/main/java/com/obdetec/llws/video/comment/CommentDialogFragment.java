/*
 * Shows a video's comments in a bottom sheet whose height is derived from the screen width,
 * loading them in pages of SIZE through VideoRequests and appending a further page each time the
 * list's load-more listener fires. The first load in onActivityCreated and the load-more listener
 * share the current page counter, and handleComments advances it only while pages remain. For a
 * logged-in user, tapping the comment bar opens CommentInputDialogFragment as a child. A
 * successful send comes back as an EventBus CommentEntry, which is inserted at the top. Both
 * paging and new comments update the shown total and broadcast it as a CountedText event.
 */
package com.obdetec.llws.video.comment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.utils.StatusBarUtils;
import com.pingan.baselibs.utils.ImageLoader;
import com.pingan.baselibs.utils.RxLifecycleUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.LoadingDialog;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.data.CommentEntry;
import com.obdetec.llws.data.CountedText;
import com.video.VideoRequests;
import com.pingan.baselibs.utils.ScreenUtils;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.Comment;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.data.resp.CommentListResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentDialogFragment extends BottomSheetDialogFragment {
    /**
     * Bundle key under which newInstance stores the VideoInfo and onActivityCreated reads it back.
     */
    private static final String ARG_VIDEO_INFO = "videoInfo";

    @BindView(R.id.commentNumTextView)
    TextView commentNumTextView;

    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;

    Unbinder unbinder;

    private VideoInfo videoInfo;

    private CommentAdapter commentAdapter;

    /**
     * Content height in pixels, set in onCreateDialog and reused in onCreateView as the root
     * view's height, so it relies on the dialog being created before the view.
     */
    private int dialogHeight;
    private LoadingDialog loadingDialog;
    /**
     * Last known comment count: replaced by each page's total and incremented once for each
     * comment posted from this device.
     */
    private int commentTotal;
    /**
     * Next page to request, starting at 1; handleComments moves it forward only after a page that
     * is not the last.
     */
    private int current = 1;
    private static final int SIZE = 20;

    public CommentDialogFragment() {
    }

    /**
     * Passes the video through the arguments Bundle so it is restored if the system recreates the
     * fragment.
     */
    public static CommentDialogFragment newInstance(VideoInfo data) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEO_INFO, data);
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CommentDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Content height is the screen size scaled by 1.334; the window also gets the extra bar height
        dialogHeight = (int)(ScreenUtils.getScreenWidth(getContext()) * 1.334f + 0.5f);
        // Example: a 1080-pixel-wide screen gives 1080 × 1.334 + 0.5 = 1441.22, cast to 1441; the
        // +0.5 makes the cast round to nearest rather than always down.
        int windowHeight = dialogHeight + StatusBarUtils.getStatusBarHeight(getContext());
        Dialog dialog = new CommentBottomSheetDialog(getContext(), getTheme(), windowHeight, windowHeight);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // ADJUST_NOTHING keeps the sheet from resizing or shifting when the keyboard opens for
            // the input dialog.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            window.setWindowAnimations(R.style.CommentDialogAnim);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Forces the root view to dialogHeight whatever height the layout file declares.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight));
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new CommentAdapter();
        commentRecyclerView.setAdapter(commentAdapter);
        // Passing the RecyclerView lets the adapter notice when the list is scrolled to its end
        // and call loadMoreListener.
        commentAdapter.setOnLoadMoreListener(loadMoreListener, commentRecyclerView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so CommentEntry events only arrive
        // while the view exists; EventBus throws if the same object registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            videoInfo = (VideoInfo)arguments.getSerializable(ARG_VIDEO_INFO);
        }
        // Without a video nothing is requested, and the header and list stay empty.
        if (videoInfo == null) {
            return;
        }
        // Shows the count carried by VideoInfo until the first page supplies the server total.
        commentNumTextView.setText(getString(R.string.format_comment, videoInfo.commentNumber));
        showLoading();
        // With current at 1, handleComments replaces the list rather than appending to it.
        VideoRequests.getCommentList(videoInfo.id, current, SIZE)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<CommentListResp>() {
                    @Override
                    public void onSuccess(CommentListResp data) {
                        handleComments(data);
                        hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        // Puts the adapter's load-more footer into its failed state.
                        commentAdapter.loadMoreFail();
                        ToastUtils.showToast(msg);
                        hideLoading();
                    }
                });
    }

    /**
     * Creates the loading dialog once and reuses it; because it is cancelable, Back hides it while
     * the request keeps running.
     */
    public void showLoading() {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so both callbacks and
     * onDestroyView can call it.
     */
    public void hideLoading(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @OnClick(R.id.closeImageView)
    public void onCloseImageViewClicked() {
        dismiss();
    }

    @OnClick(R.id.commentBar)
    public void onCommentBarClicked() {
        // Guests are sent to the login screen instead of the input dialog.
        if (!UserManager.haveLogin()) {
            Navigator.startLoginActivity(getContext());
            return;
        }
        if (videoInfo == null) {
            return;
        }
        // Shown through the child fragment manager so it belongs to this sheet; its result returns
        // as a CommentEntry event, not a callback.
        CommentInputDialogFragment
                .newInstance(videoInfo)
                .show(getChildFragmentManager(), null);
    }


    /**
     * Binds each Comment to item_comment: the avatar with a default placeholder, the nickname
     * through format_at_name, and the text and createTime string as given.
     */
    private static class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

        public CommentAdapter() {
            super(R.layout.item_comment);
        }

        @Override
        protected void convert(BaseViewHolder helper, Comment item) {
            convertComment(helper, item);
        }

        protected void convertComment(BaseViewHolder helper, Comment item) {
            ImageView headImageView = helper.getView(R.id.headImageView);
            ImageLoader.loadWithPlaceholder(item.headImgUrl, R.mipmap.ic_default_avatar, headImageView);
            helper.setText(R.id.nameTextView, mContext.getString(R.string.format_at_name, item.nickName))
                    .setText(R.id.commentTextView, item.content)
                    .setText(R.id.timeTextView, item.createTime);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a still-visible loading dialog so it does not outlive the sheet's view.
        hideLoading();
        EventBus.getDefault().unregister(this);
        // Clears the bound fields and click listeners; a second unbind throws.
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread because the handler changes the adapter and views.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onCommentCommit(CommentEntry data) {
        // Events for other videos are ignored. The event's videoId is compared with this video's id,
        // which CommentInputDialogFragment supplies.
        if (videoInfo == null || !videoInfo.id.equals(data.videoId)) {
            return;
        }
        // Inserts at position 0 and scrolls there so the new comment is visible at the top.
        commentAdapter.addData(0, data.comment);
        commentRecyclerView.scrollToPosition(0);

        // Example: after a loaded total of 12, one sent comment shows 13 and broadcasts
        // CountedText(13, id).
        commentTotal++;
        commentNumTextView.setText(getString(R.string.format_comment, commentTotal));
        EventBus.getDefault().post(new CountedText(commentTotal, videoInfo.id));
    }

    /**
     * Requests page current, which handleComments already advanced after the previous page.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (videoInfo == null) {
                return;
            }
            VideoRequests.getCommentList(videoInfo.id, current, SIZE)
                    .as(RxLifecycleUtils.bindUntilDestroy(CommentDialogFragment.this))
                    .subscribe(new BaseRespObserver<CommentListResp>() {
                        @Override
                        public void onSuccess(CommentListResp data) {
                            handleComments(data);
                        }

                        @Override
                        public void onError(String msg) {
                            // current is not advanced on failure, so the next load-more requests
                            // the same page.
                            commentAdapter.loadMoreFail();
                            ToastUtils.showToast(msg);
                        }
                    });
        }
    };

    /**
     * Example with 3 pages: pages 1 and 2 call loadMoreComplete and move current to 2, then 3;
     * page 3 meets current >= pages and calls loadMoreEnd, which stops further load-more requests.
     */
    private void handleComments(CommentListResp data) {
        // Page 1 replaces any existing rows; later pages append.
        if (current == 1) {
            commentAdapter.setNewData(data.commentList);
        } else {
            commentAdapter.addData(data.commentList);
        }
        if (current >= data.pages) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
            current++;
        }
        // The server total overrides any count incremented locally.
        commentTotal = data.total;
        commentNumTextView.setText(getString(R.string.format_comment, data.total));
        // Broadcasts the total so CountedText subscribers can update the count shown for this
        // video.
        EventBus.getDefault().post(new CountedText(data.total, videoInfo.id));
    }
}
