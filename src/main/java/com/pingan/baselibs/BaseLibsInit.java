/*
 * Startup entry point for the library: stores the Application in AppHolder, configures XLog to
 * print to the console and, when possible, to files, then sets up ImageLoader. initWithDebug must
 * run before anything that reads AppHolder or logs through XLog.
 */
package com.pingan.baselibs;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.pingan.baselibs.utils.ImageLoader;
import com.pingan.baselibs.utils.StorageUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;

public class BaseLibsInit {

    public static String logTag;
    public static boolean logEnabled = true;
    public static boolean debugMode;
    private static final String LOG_DIR = "log";
    public static RefWatcher leakWatcher;

    public static void init(Application application) {
        initWithDebug(application, false);
    }

    public static void initWithDebug(Application application, boolean debug) {
        // Must come first, since initImageLoader fetches the Application from AppHolder.
        AppHolder.setApplication(application);
        initLogger(application);
        initImageLoader();
        debugMode = debug;
    }

    private static void initLogger(Context context) {
        LogConfiguration config = new LogConfiguration.Builder()
                .tag(context.getPackageName())
                .t()
                .st(1)
                .b()
                .build();

        AndroidPrinter consolePrinter = new AndroidPrinter();

        // An empty or null directory means no file printer is built, and logging falls back to the
        // console only.
        String logDir = StorageUtils.getExternalFilesDir(context);

        FilePrinter filePrinter = null;
        if (!TextUtils.isEmpty(logDir)) {
            File dir = new File(logDir, LOG_DIR);
            // If the directory is missing and mkdirs fails, filePrinter stays null and only
            // console output is used.
            if (dir.exists() || dir.mkdirs()) {
                filePrinter = new FilePrinter.Builder(dir.getAbsolutePath())
                        .fileNameGenerator(new DateFileNameGenerator())
                        .build();
            }
        }

        if (filePrinter == null) {
            XLog.init(LogLevel.ALL, config, consolePrinter);
        } else {
            XLog.init(LogLevel.ALL, config, consolePrinter, filePrinter);
        }
    }

    private static void initLeakCanary() {
        // Skips installation in the separate process LeakCanary uses for heap analysis, leaving
        // leakWatcher null there.
        if (LeakCanary.isInAnalyzerProcess(AppHolder.getApplication())) {
            return;
        }
        leakWatcher = LeakCanary.install(AppHolder.getApplication());
    }

    private static void initImageLoader() {
        // The framework's darker_gray color resource id is handed to ImageLoader along with the
        // Application.
        ImageLoader.init(AppHolder.getApplication(), android.R.color.darker_gray);
    }
}
