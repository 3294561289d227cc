/*
 * Image engine for the photo picker library that loads every request through Glide, shared as one
 * lazily created instance.
 */
package com.obdetec.llws.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideImageLoader implements  ImageEngine{

    private static GlideImageLoader instance;

    private GlideImageLoader(){}

    /**
     * Double-checked lock: the class lock is taken only while no instance exists.
     */
    public static GlideImageLoader getInstance(){
        if (instance == null){
            synchronized (GlideImageLoader.class){
                if (instance == null){
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);

    }

    @Override
    public void loadGifAsBitmap(Context context, String url, ImageView imageView) {
        // Loads the GIF as a still bitmap rather than an animation.
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadGif(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, String path, int maxWidth, int maxHeight) throws Exception {
        // Blocks the calling thread until Glide decodes the image at the requested maxWidth by
        // maxHeight target size; load failures surface as the thrown exception.
        return Glide.with(context).asBitmap().load(path).submit(maxWidth, maxHeight).get();
    }


}
