package com.pingan.baselibs.utils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时
 */
public class CountDownUtils {

    /**
     * view 在倒计时期间不可点击，以 color 显示剩余秒数（如 "59s"）；结束后恢复原文字、颜色并可再次点击。
     * host 结束后倒计时停止。
     */
    public static void startCountDown(final Activity host, final TextView view, long seconds, int color) {
        final CharSequence text = view.getText();
        final ColorStateList textColors = view.getTextColors();
        view.setEnabled(false);
        view.setTextColor(color);
        view.setText(seconds + "s");
        new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (host.isFinishing()) {
                    cancel();
                    return;
                }
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setTextColor(textColors);
                view.setEnabled(true);
            }
        }.start();
    }
}
