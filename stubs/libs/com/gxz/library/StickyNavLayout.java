package com.gxz.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stand-in for the StickyNavLayout library, written for this project from its callers. A vertical
 * LinearLayout whose children are: a header, the navigation bar (child 1) and the content (last
 * child). Scrolling up first moves the header out until the navigation bar is stickOffset pixels
 * below the top ("stuck"), then lets the content scroll. Scrolls come from nested scrolling
 * children (e.g. a RecyclerView in the content) and from drags on the header.
 */
public class StickyNavLayout extends LinearLayout {

    public interface OnStickStateChangeListener {
        /** Fraction of the header's scroll range scrolled so far, 0 to 1. */
        void onScrollProgress(float progress);

        /** true when the navigation bar became stuck at the top, false when it left it. */
        void onStickStateChange(boolean isUp);
    }

    private OnStickStateChangeListener listener;
    private int stickOffset;
    private boolean stuck;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStickStateChangeListener(OnStickStateChangeListener listener) {
        this.listener = listener;
    }

    /** Distance from the top at which the navigation bar stops. */
    public void setStickOffset(int stickOffset) {
        this.stickOffset = stickOffset;
        requestLayout();
    }

    private int maxScroll() {
        if (getChildCount() < 3) return 0;
        return Math.max(0, getChildAt(1).getTop() - stickOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 3) return;
        // The content fills what is left below the stuck navigation bar.
        View nav = getChildAt(1);
        View content = getChildAt(getChildCount() - 1);
        int height = getMeasuredHeight() - stickOffset - nav.getMeasuredHeight();
        if (height > 0) {
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int max = maxScroll();
        if (listener == null) return;
        listener.onScrollProgress(max == 0 ? 0 : t / (float) max);
        boolean nowStuck = max > 0 && t >= max;
        if (nowStuck != stuck) {
            stuck = nowStuck;
            listener.onStickStateChange(stuck);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int y = getScrollY();
        boolean hideHeader = dy > 0 && y < maxScroll();
        boolean showHeader = dy < 0 && y > 0 && !target.canScrollVertically(-1);
        if (hideHeader || showHeader) {
            scrollBy(0, dy);
            consumed[1] = getScrollY() - y;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only drags that start on the header are taken here.
                if (getChildCount() >= 3 && downY + getScrollY() < getChildAt(1).getTop()
                        && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
