/*
 * Wraps one shared Picasso instance, backed by an OkHttp client with a disk cache, to load remote,
 * file and resource images into ImageViews with placeholders, fitting, resizing or blurring. init
 * must run first: it stores the application context and default placeholder and builds the Picasso
 * singleton, and every request goes through the static picasso field, which is null until then.
 * For an empty url or path, or a resource id of 0 or less, the loaders set an image resource
 * directly and make no request.
 */
package com.pingan.baselibs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 图片加载器
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";
    /**
     * RGB_565 stores two bytes per pixel and no alpha channel, halving memory compared with
     * ARGB_8888 but losing transparency.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;
    /**
     * A color resource id used as the drawable for placeholder and error when a caller passes 0 or
     * less.
     */
    private static final int DEFAULT_COLOR = android.R.color.white;
    private static Context mContext;
    /**
     * Placeholder for load, loadWithSize, loadResource and loadResized; each init call overwrites
     * it.
     */
    private static int defaultPlaceholder;
    private static Picasso picasso;

    /**
     * 缩放模式，见 loadResizedWithScaleMode
     */
    public static final int MODE_CROP = 1;

    public static final int MODE_FIT = 0;

    public static final int MODE_CENTER_CROP = 2;

    public static void init(Context context, int defaultPic) {
        mContext = context.getApplicationContext();
        defaultPlaceholder = defaultPic;
        // Only the first init builds Picasso; later calls only refresh mContext and
        // defaultPlaceholder. Picasso.setSingletonInstance throws IllegalStateException if a
        // singleton already exists, so init has to run before other code obtains the global
        // Picasso.
        if (picasso == null) {
            String imageCacheDir = null;
            // Prefers the external cache directory when storage is mounted and that directory is
            // available, and otherwise uses the internal cache directory. If both are null, the
            // client runs with no HTTP cache.
            if (Environment.getExternalStorageState()
                    .equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                if (context.getExternalCacheDir() != null) {
                    imageCacheDir = context.getExternalCacheDir()
                            .getAbsolutePath() + File.separator + "imageCache";
                } else {
                    if (context.getCacheDir() != null) {
                        imageCacheDir = context.getCacheDir()
                                .getAbsolutePath()
                                + File.separator
                                + "imageCache";
                    }
                }
            } else {
                if (context.getCacheDir() != null) {
                    imageCacheDir = context.getCacheDir()
                            .getAbsolutePath()
                            + File.separator + "imageCache";
                }
            }
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            if (imageCacheDir != null) {
                File imageCacheDirFile = new File(imageCacheDir);
                if (!imageCacheDirFile.exists()) {
                    imageCacheDirFile.mkdirs();
                }
                // 100 * 1024 * 1024 is 104,857,600 bytes, the most the OkHttp cache keeps on disk
                // before it evicts entries.
                clientBuilder.cache(new Cache(imageCacheDirFile,
                        100 * 1024 * 1024));
            }
            picasso = new Picasso.Builder(mContext)
                    .defaultBitmapConfig(BITMAP_CONFIG)
                    .downloader(new OkHttp3Downloader(clientBuilder
                            .build()))
                    .loggingEnabled(false)
                    .build();
            Picasso.setSingletonInstance(picasso);
        }
    }

    /**
     * 加载图片
     * @param url       图片链接
     * @param imageView 显示图片控件
     */
    public static void load(String url, ImageView imageView) {
        loadWithPlaceholderSize(url, defaultPlaceholder, imageView, 0, 0);
    }

    /**
     * 加载图片（width、height 当前不参与加载）
     * @param url       图片链接
     * @param imageView 显示图片控件
     * @param width     宽度
     * @param height    高度
     */
    public static void loadWithSize(String url, ImageView imageView, int width, int height) {
        loadWithPlaceholderSize(url, defaultPlaceholder, imageView, width, height);
    }

    public static void loadBlurred(String url, @android.support.annotation.NonNull ImageView imageView,
                                   int placeholder,
                                   int width,
                                   int height){
        // imageView must be non-null, as its annotation states. Picasso needs resize for
        // centerInside, and width and height must not both be 0; the blur runs on the bitmap after
        // it has been resized.
        int fitPlaceholder = placeholder;
        if(placeholder <= 0) {
            fitPlaceholder = DEFAULT_COLOR;
        }
        if (!TextUtils.isEmpty(url)) {
            picasso.load(url)
                    .placeholder(fitPlaceholder)
                    .error(fitPlaceholder)
                    .centerInside()
                    .resize(width,height)
                    .transform(new BlurTransformation())
                    .into(imageView);
        } else {
            imageView.setImageResource(fitPlaceholder);
        }
    }

    /**
     * 加载图片，设置不同的占位图
     * @param url         图片链接
     * @param placeholder 加载时的占位图
     * @param imageView   显示图片控件
     */
    public static void loadWithPlaceholder(String url, int placeholder, ImageView imageView) {
        loadWithPlaceholderSize(url, placeholder, imageView, 0, 0);
    }

    /**
     * 加载图片，设置占位图（width、height 当前不参与加载）
     * @param url         图片链接
     * @param placeholder 占位图
     * @param imageView   显示图片控件
     * @param width       宽度
     * @param height      高度
     */
    public static void loadWithPlaceholderSize(String url,
                                               int placeholder,
                                               ImageView imageView,
                                               int width,
                                               int height) {
        if (imageView == null) {
            return;
        }
        // width and height are not used here. The fallback to DEFAULT_COLOR for 0 or less applies
        // only to the request; the empty-url branch passes placeholder unchanged, and
        // setImageResource(0) leaves the view with no drawable.
        if (!TextUtils.isEmpty(url)) {
            int fitPlaceholder = placeholder;
            if (placeholder <= 0) {
                fitPlaceholder = DEFAULT_COLOR;
            }
            picasso.load(url)
                    .placeholder(fitPlaceholder)
                    .error(fitPlaceholder)
                    .into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * 加载本地文件
     * @param path      文件路径
     * @param imageView 显示图片控件
     */
    public static void loadFile(String path, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            // fit waits until the view has been measured and scales the image to its bounds;
            // placeholder and error are fixed to white.
            picasso.load(new File(path))
                    .placeholder(android.R.color.white)
                    .error(android.R.color.white)
                    .fit()
                    .into(imageView);
        } else {
            imageView.setImageResource(android.R.color.white);
        }
    }

    /**
     * 加载资源文件图片
     * @param res       资源id
     * @param imageView 显示图片控件
     */
    public static void loadResource(int res, ImageView imageView) {
        loadResourceWithPlaceholder(res, defaultPlaceholder, imageView);
    }

    public static void loadResourceWithPlaceholder(int res, int placeholder, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Resource ids are positive, so 0 or less is treated as no image and placeholder is shown
        // as passed.
        if (res > 0) {
            int fitPlaceholder = placeholder;
            // A placeholder of 0 or below falls back to DEFAULT_COLOR, as in loadWithPlaceholderSize.
            if (placeholder <= 0) {
                fitPlaceholder = DEFAULT_COLOR;
            }
            picasso.load(res)
                    .placeholder(fitPlaceholder)
                    .error(fitPlaceholder)
                    .fit()
                    .into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    public static void loadResized(String url, int width, int height, ImageView imageView) {
        loadResizedWithScaleMode(url, width, height, defaultPlaceholder, MODE_FIT, imageView);
    }

    public static void loadResizedWithPlaceholder(String url, int width, int height, int placeholder, ImageView imageView) {
        loadResizedWithScaleMode(url, width, height, placeholder, MODE_FIT, imageView);
    }

    public static void loadResizedWithScaleMode(String url, int width, int height, int placeholder, int mode, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // An empty url skips Picasso and shows placeholder as passed, without the DEFAULT_COLOR
        // fallback.
        if (!TextUtils.isEmpty(url)) {
            int fitPlaceholder = placeholder;
            if (placeholder <= 0) {
                fitPlaceholder = DEFAULT_COLOR;
            }
            RequestCreator requestCreator = picasso
                    .load(url)
                    .resize(width, height)
                    .placeholder(fitPlaceholder)
                    .error(fitPlaceholder);
            // MODE_CENTER_CROP calls centerCrop, MODE_CROP calls centerInside, and MODE_FIT or any unknown mode
            // calls fit. These calls act on requestCreator itself, so their results need no
            // reassignment.
            switch (mode) {
                case MODE_CENTER_CROP:
                    requestCreator.centerCrop();
                    break;
                case MODE_CROP:
                    requestCreator.centerInside();
                    break;
                default:
                    requestCreator.fit();
                    break;
            }
            requestCreator.into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    public static class BlurTransformation implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            // Delegates to StackBlur.stackBlur with the arguments 30 and true.
            return StackBlur.stackBlur(source , 30, true);
        }

        @Override
        public String key() {
            // Picasso adds this key to the memory-cache key of each request that uses the
            // transformation, so every BlurTransformation shares one key; changing the blur
            // arguments needs a new key, or earlier blurred bitmaps may be reused.
            return "blur";
        }
    }
}
