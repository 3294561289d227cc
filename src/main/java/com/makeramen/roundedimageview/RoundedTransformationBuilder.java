/*
 * Collects corner radii, oval flag, border width and color, and scale type through chained
 * setters, then build() wraps them in a Picasso Transformation. The transformation hands each
 * source bitmap to RoundedDrawable with those settings and renders it back to a bitmap. The
 * anonymous Transformation reads the builder's fields each time it runs rather than copying them,
 * so setters called after build() change both later output and the cache key.
 */
package com.makeramen.roundedimageview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

public final class RoundedTransformationBuilder {

    /**
     * Four radii in pixels, one per corner, passed to setCornerRadius in index order 0 to 3; all
     * start at zero, giving square corners.
     */
    private float[] cornerRadii = new float[]{0, 0, 0, 0};
    private boolean oval = false;
    private float borderWidth = 0;
    private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    private final DisplayMetrics displayMetrics;

    public RoundedTransformationBuilder() {
        // System display metrics, not those of any Activity, drive every dp conversion below.
        displayMetrics = Resources.getSystem().getDisplayMetrics();
    }

    public RoundedTransformationBuilder scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public RoundedTransformationBuilder cornerRadius(float cornerRadius) {
        cornerRadii[0] = cornerRadius;
        cornerRadii[1] = cornerRadius;
        cornerRadii[2] = cornerRadius;
        cornerRadii[3] = cornerRadius;
        return this;
    }

    /**
     * index must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException from the array
     * write.
     */
    public RoundedTransformationBuilder cornerRadius(int index, float cornerRadius) {
        cornerRadii[index] = cornerRadius;
        return this;
    }

    public RoundedTransformationBuilder cornerRadiusDp(float cornerRadiusDp) {
        // Converts dp to pixels by screen density; at density 2.0, 8 dp becomes 16 px, which is
        // then set on all four corners.
        return cornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDp, displayMetrics));
    }

    public RoundedTransformationBuilder cornerRadiusDp(int index, float cornerRadiusDp) {
        return cornerRadius(index, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDp, displayMetrics));
    }

    public RoundedTransformationBuilder borderWidth(float width) {
        this.borderWidth = width;
        return this;
    }

    public RoundedTransformationBuilder borderWidthDp(float dp) {
        this.borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return this;
    }

    public RoundedTransformationBuilder borderColor(int color) {
        this.borderColor = ColorStateList.valueOf(color);
        return this;
    }

    public RoundedTransformationBuilder borderColor(ColorStateList color) {
        this.borderColor = color;
        return this;
    }

    public RoundedTransformationBuilder oval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public Transformation build() {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap squaredShader = RoundedDrawable.fromBitmap(source)
                        .setScaleType(scaleType)
                        .setCornerRadius(cornerRadii[0], cornerRadii[1], cornerRadii[2], cornerRadii[3])
                        .setBorderWidth(borderWidth)
                        .setBorderColor(borderColor)
                        .setOval(oval)
                        .toBitmap();
                // When the rendered bitmap is a new object the source is no longer needed and is
                // recycled; if RoundedDrawable returned the same bitmap, recycling it would
                // destroy the result.
                if (!source.equals(squaredShader)) {
                    source.recycle();
                }
                return squaredShader;
            }

            @Override
            public String key() {
                // Picasso caches results by this key. Builders with equal radii, border width,
                // border color, oval flag and scale type share cached bitmaps.
                return "r:" + Arrays.toString(cornerRadii) + "b:" + borderWidth + "c:" + borderColor + "o:" + oval
                        + "s:" + scaleType;
            }
        };
    }

}
