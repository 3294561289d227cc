/*
 * Shows a bottom sheet dialog whose window has a fixed height and whose collapsed height is chosen
 * by the caller. The window height is set in onCreate. The peek height is set in onStart, once the
 * sheet's container can be looked up.
 */
package com.obdetec.llws.video.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom sheet that opens at peekHeight and whose window is maxHeight tall.
 */
public class CommentBottomSheetDialog extends BottomSheetDialog {

    /**
     * Height in pixels that the sheet shows when collapsed; applied in onStart.
     */
    private final int peekHeight;
    private final int maxHeight;

    public CommentBottomSheetDialog(Context context, int theme, int peekHeight, int maxHeight) {
        super(context, theme);
        this.peekHeight = peekHeight;
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Full width, but only maxHeight tall, so the sheet can never grow past it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The support library's own id for the sheet container; if it isn't found, the default
        // peek height stays.
        View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setPeekHeight(peekHeight);
        }
    }
}
