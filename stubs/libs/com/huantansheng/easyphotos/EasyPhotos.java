package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stand-in for the EasyPhotos library's entry point, written for this project: opens the album
 * (EasyPhotosActivity), whose result Intent holds the chosen paths under RESULT_PATHS.
 */
public final class EasyPhotos {

    /** Result extra: ArrayList&lt;String&gt; of the chosen file paths. */
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";

    private EasyPhotos() {
    }

    /** isShowCamera is accepted for the call's form; this album has no camera entry. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, imageEngine);
    }
}
