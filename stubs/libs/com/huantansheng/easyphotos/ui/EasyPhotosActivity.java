/*
 * Unlike the library's album, which is a photo grid with folder switching, preview and a done
 * button, this stub lists the pictures as plain rows and has no confirm step.
 */
package com.huantansheng.easyphotos.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.engine.ImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for EasyPhotos' album screen, written for this project. It lists the device's pictures
 * (MediaStore, plus the files under the public Pictures folder) with a thumbnail and name; tapping
 * rows chooses them, and once `count` are chosen it finishes with RESULT_OK and their paths under
 * EasyPhotos.RESULT_PATHS. Back cancels.
 */
public class EasyPhotosActivity extends Activity {

    private static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private static ImageEngine imageEngine;

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private BaseAdapter adapter;

    public static void start(Activity activity, ImageEngine engine, int count, int requestCode) {
        imageEngine = engine;
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EXTRA_COUNT, count), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new PhotoAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> choose(paths.get(position)));
        setContentView(listView);
        loadPaths();
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        loadPaths();
    }

    private void choose(String path) {
        if (!chosen.remove(path)) {
            chosen.add(path);
        }
        if (chosen.size() >= Math.max(1, getIntent().getIntExtra(EXTRA_COUNT, 1))) {
            // The library's result Intent also carries the chosen Photo objects. This stub puts
            // only the path list.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EasyPhotos.RESULT_PATHS, chosen));
            finish();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadPaths() {
        Set<String> found = new LinkedHashSet<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) found.add(path);
            }
        } catch (RuntimeException e) {
            // no media provider or no permission: the folder scan below still runs
        }
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        paths.clear();
        paths.addAll(found);
        adapter.notifyDataSetChanged();
    }

    private static void addImages(File dir, Set<String> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(file, found);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String suffix : IMAGE_SUFFIXES) {
                if (name.endsWith(suffix)) {
                    found.add(file.getAbsolutePath());
                    break;
                }
            }
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public String getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            if (row == null) {
                row = new LinearLayout(EasyPhotosActivity.this);
                row.setPadding(size / 8, size / 8, size / 8, size / 8);
                ImageView thumb = new ImageView(EasyPhotosActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(size, size));
                TextView name = new TextView(EasyPhotosActivity.this);
                name.setPadding(size / 4, 0, 0, 0);
                name.setGravity(Gravity.CENTER_VERTICAL);
                row.addView(name, new LinearLayout.LayoutParams(0, size, 1));
            }
            String path = paths.get(position);
            row.setOnClickListener(v -> choose(path));
            ImageView thumb = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            if (imageEngine != null) {
                imageEngine.loadPhoto(EasyPhotosActivity.this, path, thumb);
            }
            name.setText((chosen.contains(path) ? "\u2713 " : "") + new File(path).getName());
            return row;
        }
    }
}
