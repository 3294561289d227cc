package com.obdetec.llws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalretec.modellib.data.UserManager;
import com.huantansheng.easyphotos.EasyPhotos;
import com.obdetec.llws.common.GlideImageLoader;
import com.obdetec.llws.mine.activity.LoginActivity;

/**
 * Starts the app's screens.
 */
public class Navigator {

    public static void startActivity(Context context, Class<? extends Activity> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * For a context that may not be an activity, e.g. the application's.
     */
    public static void startContextActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /**
     * A guest is sent to the login screen instead.
     */
    public static void startActivityIfLoggedIn(Activity activity, Class<?> cls) {
        if (UserManager.haveLogin()) {
            activity.startActivity(new Intent(activity, cls));
        } else {
            startLoginActivity(activity);
        }
    }

    public static void startLoginActivity(Context context) {
        startContextActivity(context, LoginActivity.class);
    }

    public static void startMainActivity(Context context) {
        MainActivity.launchWithAction(context, 0);
    }

    /**
     * Opens the album for one image; the chosen path comes back in onActivityResult under
     * "keyOfEasyPhotosResultPaths".
     */
    public static void pickImageForResult(Activity activity, int requestCode) {
        EasyPhotos.createAlbum(activity, false, GlideImageLoader.getInstance())
                .setCount(1)
                .start(requestCode);
    }
}
