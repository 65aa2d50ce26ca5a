/*
 * Sets up log4j file logging for the app, writing INFO and above to car.log in the directory from
 * ImageCacheUtils.getCacheDirPath; when that path is null no logging setup happens at all.
 */
package com.bellabex.car.application.logging;

import android.content.Context;

import com.bellabex.util.ImageCacheUtils;

import org.apache.log4j.Level;

public class LogConfigurator {
    public static String logFileName = "/car.log";
    public static String backupLogFileName = "/car.log.1";

    public LogConfigurator() {
    }

    public static void configure(Context context) {
        de.mindpipe.android.logging.log4j.LogConfigurator logConfigurator = new de.mindpipe.android.logging.log4j.LogConfigurator();
        String logPath = ImageCacheUtils.getCacheDirPath(context);
        if (logPath != null) {
            logConfigurator.setFileName(logPath + LogConfigurator.logFileName);
            logConfigurator.setRootLevel(Level.INFO);
            logConfigurator.setMaxBackupSize(4);
            // 786432 is 768 × 1024, so each log file holds at most 768 KiB before it rolls over.
            logConfigurator.setMaxFileSize(786432L);
            logConfigurator.configure();
        }
    }
}
