/*
 * Subclasses the baselibs action sheet so that its chained calls return this type. It also adds
 * addSheetItem and OnSheetItemClickListener on top of the base addItem and OnItemClickListener.
 */
package com.obdetec.llws.video.videoeditor.common;

import android.content.Context;

/**
 * The baselibs ActionSheetDialog under the names the video editor uses: addSheetItem and
 * OnSheetItemClickListener.
 */
public class ActionSheetDialog extends com.pingan.baselibs.widget.ActionSheetDialog {

    public ActionSheetDialog(Context context) {
        super(context);
    }

    /**
     * Covariant return, so a chain can still reach addSheetItem after build.
     */
    @Override
    public ActionSheetDialog build() {
        super.build();
        return this;
    }

    @Override
    public ActionSheetDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    /**
     * Passes straight to addItem; the listener fits because OnSheetItemClickListener extends
     * OnItemClickListener.
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        addItem(text, color, listener);
        return this;
    }

    public interface OnSheetItemClickListener extends OnItemClickListener {
    }
}
