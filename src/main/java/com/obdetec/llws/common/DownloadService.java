/*
 * Background service that downloads an APK through the system DownloadManager and, once that
 * download reports success, opens the package installer on it. onStartCommand fixes the target
 * path under the app's external files directory, startDownload enqueues the request and registers
 * a completion receiver, and checkDownloadStatus looks up the stored download id to decide whether
 * to install. downloadManager stays null until a request is enqueued, which onDestroy uses to know
 * whether the receiver was registered.
 */
package com.obdetec.llws.common;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.elvishew.xlog.XLog;
import com.pingan.baselibs.utils.AppUtils;

import java.io.File;

public class DownloadService extends Service {

    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the receiver's status query is filtered to it.
     */
    private long downloadId;
    /**
     * Absolute path the download lands at, reused by installApk.
     */
    private String apkPath;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts nothing.
        if (intent != null) {
            String versionUrl = intent.getStringExtra("url");
            // Same file name as passed to setDestinationInExternalFilesDir below, so apkPath
            // points at the downloaded file.
            apkPath = new File(getExternalFilesDir(null), AppUtils.getAppName(DownloadService.this) + ".apk").getAbsolutePath();
            startDownload(versionUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (downloadManager != null) unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void startDownload(String versionUrl) {
        DownloadManager.Request request = null;
        try {
            // A URL that Request rejects is logged and the download is skipped, so no receiver is
            // registered.
            request = new DownloadManager.Request(Uri.parse(versionUrl));
        } catch (Exception e) {
            XLog.e(e.getMessage());
        }
        if (request == null) return;

        request.setAllowedOverRoaming(false);
        String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(versionUrl));
        request.setMimeType(mimeString);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(DownloadService.this, null, AppUtils.getAppName(DownloadService.this) + ".apk");

        File apkFile = new File(apkPath);
        // An existing file from an earlier download is removed first, since every download reuses
        // the same name.
        if (apkFile.exists()) apkFile.delete();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        // Registered after enqueue; the completion broadcast fires for successful and failed
        // downloads alike, so the status is checked before installing.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();//检查下载状态
        }
    };

    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);//筛选下载任务，传入任务ID，可变参数
        Cursor cursor = downloadManager.query(query);
        // An empty cursor logs and installs nothing; the cursor is closed either way.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    XLog.i(">>>下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    XLog.i(">>>下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    XLog.i(">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    XLog.i(">>>下载完成");
                    installApk(new File(apkPath));
                    break;
                case DownloadManager.STATUS_FAILED:
                    XLog.i(">>>下载失败");
                    break;
            }
        }
        cursor.close();
    }

    /**
     * 下载到本地后执行安装
     */
    protected void installApk(File file) {
        // Nothing happens if the file is missing.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 在服务中开启activity必须设置flag
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(DownloadService.this, "com.obdetec.llws", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
