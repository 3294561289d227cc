/*
 * Base activity that gives subclasses one loading dialog, one error dialog fragment and an
 * AutoDispose converter bound to this activity. The loading dialog is created lazily by whichever
 * show method runs first and is then reused, so showLoading after showLoadingMessage shows the
 * last message set. The error dialog is created in onCreate, so showErrorDialog must not run
 * before it.
 */
package com.obdetec.llws.video.common.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.pingan.baselibs.utils.RxLifecycleUtils;
import com.pingan.baselibs.widget.LoadingDialog;
import com.uber.autodispose.AutoDisposeConverter;

/**
 * <p>
 * 模块名称：TCBaseActivity
 */
public class TCBaseActivity extends AppCompatActivity {

    private static final String TAG = TCBaseActivity.class.getSimpleName();
    private ErrorDialogFragment errorDialog;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this stays ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        errorDialog = new ErrorDialogFragment();
    }

    /**
     * showLoading
     */
    public void showLoading() {
        // Only this creation path sets the dialog cancelable; a dialog first created by
        // showLoadingMessage does not get that call here.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    /**
     * showLoadingById
     *
     * @param msgId String消息资源ID
     */
    public void showLoadingById(@StringRes int msgId) {
        showLoadingMessage(getString(msgId));
    }

    /**
     * showLoadingMessage
     *
     * @param msg 要显示的消息
     */
    public void showLoadingMessage(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, msg);
        } else {
            // Reusing the existing dialog means its content is replaced rather than a second
            // dialog being stacked.
            loadingDialog.setContent(msg);
        }
        loadingDialog.show();
    }

    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * hideLoading
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * showErrorDialog
     *
     * @param msg 错误信息
     */
    protected void showErrorDialog(String msg) {
        // The same fragment instance cannot be added twice, so a second error while one is shown
        // is dropped.
        if (errorDialog.isAdded()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("errorMsg", msg);
        errorDialog.setArguments(args);
        errorDialog.setCancelable(false);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(errorDialog, "loading");
        // Allowing state loss lets this commit after onSaveInstanceState without throwing, at the
        // cost that the dialog may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * bindAutoDispose(返回与当前Activity生命周期绑定的自动解除订阅对象)
     */
    protected <T> AutoDisposeConverter<T> bindAutoDispose() {
        return RxLifecycleUtils.bindUntilDestroy(this);
    }
}
