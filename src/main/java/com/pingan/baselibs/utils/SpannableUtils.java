/*
 * Builds styled text segment by segment through a fluent SpanBuilder. create starts the first
 * segment; setters only record pending options, and append or build flushes them through
 * applySpans, which adds the current segment's text to one shared SpannableStringBuilder and
 * attaches a span for each pending option over exactly that segment's range. Options are reset
 * after a flush, so styles set after append apply only to the text passed to that append.
 */
package com.pingan.baselibs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

/**
 * <pre>
 *     desc  : 富文本工具类
 * </pre>
 */
public class SpannableUtils {

    /**
     * Throws, so no instance can be made even by reflection; create is the entry point.
     */
    private SpannableUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The given text becomes the first segment; styles set on the returned builder apply to it
     * until the next append or build.
     */
    public static SpanBuilder create(@NonNull Context context, @NonNull CharSequence text) {
        return new SpanBuilder(context, text);
    }

    /**
     * Build class
     */
    public static class SpanBuilder {

        /**
         * Sentinel meaning no color is set, shared by the foreground, background and quote colors;
         * a color exactly equal to it is treated as unset and produces no span.
         */
        private int defaultValue = 0x12000000;//可以是自定义值

        private Context context;
        private CharSequence text;
        private SpannableStringBuilder builder;

        /**
         * Flags used for most spans of the current segment; they are reset to
         * SPAN_EXCLUSIVE_EXCLUSIVE after each flush, so setFlags has to be called again for every
         * segment that needs other flags.
         */
        private int spanFlags;
        @ColorInt
        private int foregroundColor;
        @ColorInt
        private int backgroundColor;
        @ColorInt
        private int quoteColor;

        /**
         * A separate leadingMarginSet flag marks these as requested, so margins of 0 can still be
         * applied.
         */
        private int firstLineMargin;
        private int restLineMargin;
        private boolean leadingMarginSet;

        private int bulletGapWidth;
        private int bulletColor;
        private boolean bulletSet;

        /**
         * -1 is the unset marker for both, so a proportion or ratio of exactly -1 is never
         * applied.
         */
        private float relativeSize;
        private float scaleX;

        private boolean strikethrough;
        private boolean underline;
        private boolean superscript;
        private boolean subscript;

        private boolean bold;
        private boolean italic;
        private boolean boldItalic;

        private String typeface;
        private Layout.Alignment alignment;

        /**
         * One flag per image source; at most one image span is attached per segment, chosen in the
         * order bitmap, drawable, uri, resource.
         */
        private boolean hasBitmap;
        private boolean hasDrawable;
        private boolean hasUri;
        private boolean hasResource;
        private Bitmap bitmap;
        private Drawable drawable;
        private Uri uri;
        @DrawableRes
        private int resourceId;

        private ClickableSpan clickSpan;
        private String url;

        /**
         * hasBlurMask alone decides whether a blur span is added; blurRadius and blurStyle keep
         * their old values after a flush.
         */
        private boolean hasBlurMask;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        /**
         * All options start unset, and the text is not added to builder until the first flush.
         */
        private SpanBuilder(@NonNull Context context, @NonNull CharSequence text) {
            this.context = context;
            this.text = text;
            this.spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = defaultValue;
            this.backgroundColor = defaultValue;
            this.quoteColor = defaultValue;
            this.relativeSize = -1;
            this.scaleX = -1;
            this.builder = new SpannableStringBuilder();
        }

        /**
         * Affects the spans of the current segment only, except quote and bullet spans, which
         * always use flag 0.
         */
        public SpanBuilder setFlags(int flags) {
            this.spanFlags = flags;
            return this;
        }

        public SpanBuilder setForegroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            return this;
        }

        public SpanBuilder setBackgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        public SpanBuilder setQuoteColor(@ColorInt int color) {
            this.quoteColor = color;
            return this;
        }

        public SpanBuilder setLeadingMargin(int first, int rest) {
            this.firstLineMargin = first;
            this.restLineMargin = rest;
            this.leadingMarginSet = true;
            return this;
        }

        public SpanBuilder setBullet(int gapWidth, int color) {
            this.bulletGapWidth = gapWidth;
            this.bulletColor = color;
            this.bulletSet = true;
            return this;
        }

        public SpanBuilder setRelativeSize(float proportion) {
            this.relativeSize = proportion;
            return this;
        }

        public SpanBuilder setScaleX(float ratio) {
            this.scaleX = ratio;
            return this;
        }

        public SpanBuilder setStrikethrough() {
            this.strikethrough = true;
            return this;
        }

        public SpanBuilder setUnderline() {
            this.underline = true;
            return this;
        }

        public SpanBuilder setSuperscript() {
            this.superscript = true;
            return this;
        }

        public SpanBuilder setSubscript() {
            this.subscript = true;
            return this;
        }

        public SpanBuilder setBold() {
            this.bold = true;
            return this;
        }

        public SpanBuilder setItalic() {
            this.italic = true;
            return this;
        }

        public SpanBuilder setBoldItalic() {
            // This adds a separate BOLD_ITALIC StyleSpan and does not clear bold or italic, so
            // combining these setters stacks several style spans on one segment.
            this.boldItalic = true;
            return this;
        }

        public SpanBuilder setTypeface(@Nullable String family) {
            this.typeface = family;
            return this;
        }

        public SpanBuilder setAlignment(@Nullable Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        public SpanBuilder setImageBitmap(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
            this.hasBitmap = true;
            return this;
        }

        public SpanBuilder setImageDrawable(@NonNull Drawable drawable) {
            this.drawable = drawable;
            this.hasDrawable = true;
            return this;
        }

        public SpanBuilder setImageUri(@NonNull Uri uri) {
            this.uri = uri;
            this.hasUri = true;
            return this;
        }

        public SpanBuilder setImageResource(@DrawableRes int resourceId) {
            this.resourceId = resourceId;
            this.hasResource = true;
            return this;
        }

        public SpanBuilder setClickSpan(@NonNull ClickableSpan clickSpan) {
            // The very object given is attached; passing the same instance for two segments of one
            // builder moves it to the later segment, since setSpan updates the range of a span
            // already attached.
            this.clickSpan = clickSpan;
            return this;
        }

        public SpanBuilder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        public SpanBuilder setBlurMask(float radius, BlurMaskFilter.Blur style) {
            this.blurRadius = radius;
            this.blurStyle = style;
            this.hasBlurMask = true;
            return this;
        }

        public SpanBuilder append(@NonNull CharSequence text) {
            // Flushes the pending text with its options first, then makes the new text pending;
            // the new text reaches builder only at the next append or build.
            this.applySpans();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder build() {
            // Flushes the last segment and returns the shared builder itself; each further call
            // appends the pending text again, so call it once per builder.
            applySpans();
            return builder;
        }

        private void applySpans() {
            // Range example: if builder already holds "Hi " with length 3 and text is "there",
            // every span below covers 3 to 8.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();

            // Each check below attaches one span when its option is set and then resets that
            // option, so the next segment starts unstyled.
            if (foregroundColor != defaultValue) {
                ForegroundColorSpan span = new ForegroundColorSpan(foregroundColor);
                builder.setSpan(span, start, end, spanFlags);
                foregroundColor = defaultValue;
            }
            if (backgroundColor != defaultValue) {
                BackgroundColorSpan span = new BackgroundColorSpan(backgroundColor);
                builder.setSpan(span, start, end, spanFlags);
                backgroundColor = defaultValue;
            }
            if (leadingMarginSet) {
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(firstLineMargin, restLineMargin);
                builder.setSpan(span, start, end, spanFlags);
                leadingMarginSet = false;
            }
            if (quoteColor != defaultValue) {
                // Quote and bullet spans use flag 0 instead of spanFlags.
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = defaultValue;
            }
            if (bulletSet) {
                builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                bulletSet = false;
            }
            // Compared only against the -1 marker; any other value, including 0, is applied.
            if (relativeSize != -1) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1;
            }
            if (scaleX != -1) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1;
            }
            if (strikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethrough = false;
            }
            if (underline) {
                builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underline = false;
            }
            if (superscript) {
                builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscript = false;
            }
            if (subscript) {
                builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscript = false;
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                bold = false;
            }
            if (italic) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italic = false;
            }
            if (boldItalic) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalic = false;
            }
            if (typeface != null) {
                builder.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
                typeface = null;
            }
            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }
            // Only the first set source in the order bitmap, drawable, uri, resource is used; any
            // other source flag that was also set stays pending and is applied to the next
            // segment. The image span covers the whole segment, drawing the image in place of its
            // characters.
            if (hasBitmap || hasDrawable || hasUri || hasResource) {
                if (hasBitmap) {
                    builder.setSpan(new ImageSpan(context, bitmap), start, end, spanFlags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    builder.setSpan(new ImageSpan(drawable), start, end, spanFlags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUri) {
                    builder.setSpan(new ImageSpan(context, uri), start, end, spanFlags);
                    uri = null;
                    hasUri = false;
                } else {
                    builder.setSpan(new ImageSpan(context, resourceId), start, end, spanFlags);
                    resourceId = 0;
                    hasResource = false;
                }
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, spanFlags);
                clickSpan = null;
            }
            if (url != null) {
                builder.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }
            if (hasBlurMask) {
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                hasBlurMask = false;
            }

            // Restores the default flags so that a setFlags call affects only the segment just
            // flushed.
            spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
