package com.pingan.baselibs.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * <pre>
 *     desc  : 处理键盘高度变化导致的布局被遮盖问题，布局高度随窗口可见区域底部调整
 * </pre>
 */
public class LayoutHeightAdjuster {

    /**
     * Keeps no reference to the instance. It lives as long as its layout listener, which is never
     * removed. A null view attaches nothing.
     */
    public static void attach(View targetView) {
        new LayoutHeightAdjuster(targetView);
    }

    private View targetView;
    private ViewGroup.LayoutParams targetLayoutParams;
    private int lastVisibleBottom;

    /**
     * hide constructor
     *
     * @param targetView target view
     */
    private LayoutHeightAdjuster(View targetView) {
        if (targetView != null) {
            this.targetView = targetView;
            this.targetView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            adjustHeight();
                        }
                    });
            // Layout params are captured once here, so the view must already have them and they
            // must not be replaced later.
            targetLayoutParams = this.targetView.getLayoutParams();
        }
    }

    /**
     * adjust target view height depend on visible bottom of the view
     */
    private void adjustHeight() {
        // Runs on every global layout, but changes the height only when the visible bottom moves.
        // The first pass always writes, because lastVisibleBottom starts at 0.
        int visibleBottom = getVisibleBottom();
        if (visibleBottom != lastVisibleBottom) {
            // The height becomes the visible bottom in window-frame coordinates, not a distance
            // from the view's top. For example, if the keyboard moves the bottom from 1920 to
            // 1100, the height becomes 1100, which fits only a view that starts at the top.
            targetLayoutParams.height = visibleBottom;
            targetView.requestLayout();
            lastVisibleBottom = visibleBottom;
        }
    }

    /**
     * compute target view visible bottom of the window
     *
     * @return bottom value
     */
    private int getVisibleBottom() {
        Rect r = new Rect();
        targetView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
