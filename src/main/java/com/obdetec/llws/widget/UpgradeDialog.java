/*
 * Upgrade prompt that shows a message and, when the user taps upgrade, starts DownloadService with
 * the download URL. The force flag changes three things. Cancel posts an UpgradeCancelEvent on the
 * default EventBus instead of closing. Upgrade leaves the dialog open with a disabled button
 * showing the upgrading text. The back key is consumed. The flag and URL are read only when a
 * button or key is pressed, so they can be set at any point before that.
 */
package com.obdetec.llws.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pingan.baselibs.utils.ScreenUtils;
import com.obdetec.llws.R;
import com.obdetec.llws.data.UpgradeCancelEvent;
import com.obdetec.llws.common.DownloadService;

import org.greenrobot.eventbus.EventBus;

public class UpgradeDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.tv_upgrade)
    TextView upgradeTv;

    private Context context;
    private boolean forceUpgrade;
    /**
     * Passed as the "url" extra; it stays null if setDownloadUrl is never called.
     */
    private String downloadUrl;

    public UpgradeDialog(Activity activity) {
        this(activity, 0);
    }

    public UpgradeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.upgrade, null);
        setContentView(root);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // keyListener is already non-null here because field initializers run before the
        // constructor body that calls initView.
        setOnKeyListener(keyListener);
        ButterKnife.bind(this, root);
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        // Outside-touch cancel is turned off whatever the flag value, and passing false does not
        // turn it back on.
        setCanceledOnTouchOutside(false);
        this.forceUpgrade = forceUpgrade;
    }

    public void setInfo(String msg) {
        contentTv.setText(msg);
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        if (!forceUpgrade)
            dismiss();
        else
            EventBus.getDefault().post(new UpgradeCancelEvent());
    }

    @OnClick(R.id.tv_upgrade)
    public void onUpgradeClick() {
        // The service starts in both modes; only what happens to the dialog afterwards differs.
        context.startService(new Intent(context, DownloadService.class).putExtra("url", downloadUrl));
        if (forceUpgrade){
            upgradeTv.setText(context.getString(R.string.upgrading));
            // Making the view unclickable keeps further taps from reaching onUpgradeClick and
            // starting the service again while the dialog stays open.
            upgradeTv.setClickable(false);
        } else
            dismiss();
    }

    // Swallows the back key while a forced upgrade is pending
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true consumes the event. Only the first back press with the flag set is
            // consumed; repeats and all other keys fall through to default handling.
            return ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)
                    && (forceUpgrade));
        }
    };
}
