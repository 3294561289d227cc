/*
 * Shows the invite-a-friend screen with the current user's invite code, a QR code for the invite
 * link and buttons that copy either one. initViews stretches the background to the screen width
 * while keeping its aspect ratio, then places the QR block at a fixed fraction of that height.
 * init reads the logged-in user, builds the link, renders the QR bitmap and obtains the clipboard.
 * When no user is present, init returns early, so the clipboard stays null and both copy buttons
 * do nothing.
 */
package com.obdetec.llws.mine.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.QrCodeUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.R;
import com.pingan.baselibs.utils.ScreenUtils;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.User;
import com.dalretec.modellib.net.H5UrlManager;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.bgView)
    View bgView;
    @BindView(R.id.qrCodeLayout)
    View qrCodeLayout;
    @BindView(R.id.inviteCodeTextView)
    TextView inviteCodeTextView;
    @BindView(R.id.qrCodeImageView)
    ImageView qrCodeImageView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InviteActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Stays null until init finds a user; the copy handlers test it before use.
     */
    private ClipboardManager clipboardManager;

    private String inviteCode;

    /**
     * Built as the INVITE page URL with the user's code appended as a query parameter.
     */
    private String inviteLink;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.invite_friend);
        Drawable drawable = bgView.getBackground();
        // scale the background to the screen width, keeping its aspect ratio
        int height = (int) (drawable.getIntrinsicHeight() * 1.0f / drawable.getIntrinsicWidth() * ScreenUtils.getScreenWidth(this) + 0.5f);
        bgView.getLayoutParams().height = height;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) qrCodeLayout.getLayoutParams();
        // The QR block's top margin scales with the computed height; for a height of 2362 this
        // gives 828.14 + 0.5, which becomes 828.
        layoutParams.topMargin = (int) (height * 0.35060975f + 0.5f);
        getRootView().setBackgroundColor(ContextCompat.getColor(this, R.color.red_ff123e));
    }

    @Override
    public void init() {
        User user = UserManager.getUser();
        if (user == null) {
            return;
        }
        inviteCode = user.inviteCode;
        // For a code of AB12 this yields the INVITE URL followed by ?code=AB12; the code is
        // inserted as is.
        inviteLink = String.format("%s?code=%s", H5UrlManager.INVITE, user.inviteCode);
        qrCodeImageView.setImageBitmap(QrCodeUtils.createQrBitmap(inviteLink));
        inviteCodeTextView.setText(getString(R.string.format_my_invite_code, user.inviteCode));
        // Fetched last, so a non-null clipboard also means inviteCode and inviteLink were set.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @OnClick(R.id.copyInviteCodeButton)
    public void onCopyInviteCodeButtonClicked() {
        // An empty invite code is neither copied nor followed by a success toast.
        if (!TextUtils.isEmpty(inviteCode) && clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, inviteCode);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToastRes(R.string.copy_success);
        }
    }

    @OnClick(R.id.copyLinkButton)
    public void onCopyLinkButtonClicked() {
        // Only the clipboard is checked, because it is set after inviteLink in init.
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, inviteLink);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToastRes(R.string.copy_success);
        }
    }

}
