/*
 * Copies plain text to the system clipboard as the primary clip under the fixed label "Label",
 * replacing whatever was there; the context is used only to get the ClipboardManager service.
 */
package com.pingan.baselibs.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * <pre>
 *     desc  : 剪切板相关工具类
 * </pre>
 */
public class ClipboardUtils {

    /**
     * 复制文本到剪切板
     *
     * @param text 文本
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clipData);
    }
}
