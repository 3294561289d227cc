/*
 * ViewPager that can page vertically by swapping the X and Y axes of touch events before the
 * standard horizontal logic sees them. In that mode PageAnimator offsets each page so it appears
 * to move up and down. setVertical stores the mode, installs the transformer and turns off
 * overscroll; this class sets no transformer before that call. In horizontal mode, touches pass
 * through unchanged.
 */
package com.obdetec.llws.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    private boolean vertical = false;
    float verticalOffset;

    public VerticalViewPager(@NonNull Context context) {
        super(context);
    }

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        // The true argument makes ViewPager draw pages in reverse order.
        setPageTransformer(true, new PageAnimator());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        init();
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Scales each axis into the other's range. In a 1080 by 1920 view, a touch at (540, 480)
        // becomes (270, 960), so a vertical drag reads as a horizontal one.
        float verticalX = ev.getY() / height * width;
        float verticalY = ev.getX() / width * height;

        // Mutates and returns the same event object, so a second call maps it back to its original
        // point.
        ev.setLocation(verticalX, verticalY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (vertical) {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            // Swapping back restores the coordinates so the event reaches child views at its real
            // location.
            swapXY(ev);
            return intercepted;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (vertical) {
            return super.onTouchEvent(swapXY(ev));
        } else {
            return super.onTouchEvent(ev);
        }
    }

    private class PageAnimator implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View page, float position) {

            if (vertical) {// 垂直方向切换
                if (position < -1) {
                    page.setAlpha(0);
                } else if (position <= 1) {
                    page.setAlpha(1);
                    // Within [-1, 1], translationX cancels the pager's own sideways offset and
                    // translationY moves the page by its height times position. At position 0.5 on
                    // a 1920-pixel page, that shifts it down 960.
                    page.setTranslationX(page.getWidth() *
                            -position);
                    page.setTranslationY(page.getHeight() *
                            position);
                } else {
                    page.setAlpha(0);
                }
            } else {  // 水平方向滑动

                int width = page.getWidth();

                if (position < -1) {
                    page.setAlpha(0);
                } else if (position <= 0) {// [-1,0]
                    // 由左往右滑动[0,1]可以看做滑动[-1,0]的翻转过程
                    page.setAlpha(1);
                    page.setTranslationX(0);
                    page.setScaleX(1);
                    page.setScaleY(1);

                } else if (position <= 1) {// (0,1]
                    // At position 0.5 this gives alpha 0.5 and a translationX of minus half the
                    // width, which holds the page in place. The scale is 0.75 + 0.25 * 0.5 =
                    // 0.875.
                    page.setAlpha(1 - position);
                    page.setTranslationX(width * -position);
                    page.setTranslationY(0);
                    float scaleFactor = MIN_SCALE
                            + (1 - MIN_SCALE) * (1 - Math.abs(position));
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                } else {
                    page.setAlpha(0);
                }
            }

        }

    }
}
