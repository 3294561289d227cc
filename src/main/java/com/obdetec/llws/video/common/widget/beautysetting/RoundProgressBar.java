/*
 * Draws one stroked ring centred in the view, in the color last given to setCricleColor. The
 * stroke width is fixed at 4dp in the constructor. The radius is worked out from the smaller
 * half-side of the view each time onDraw runs.
 */
package com.obdetec.llws.video.common.widget.beautysetting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress ring, drawn in the circle color.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 0, which is a fully transparent color, so nothing shows until setCricleColor is
     * called.
     */
    private int cricleColor;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 4dp in pixels: on a screen with density 2 the stroke is 8px wide.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
        invalidate();
    }

    public void setCricleProgressColor(int cricleProgressColor) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the circle's edge, so pulling the radius in by half its width
        // keeps the ring inside the view; a 100x60 view with an 8px stroke gives radius 30 - 4 =
        // 26.
        float inset = paint.getStrokeWidth() / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - inset;
        paint.setColor(cricleColor);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
