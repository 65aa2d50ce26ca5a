package com.bellabex.car.application.logging;

import android.content.Context;

import com.bellabex.util.ImageCacheUtils;

import de.a.a.a.a.b_2;

import org.apache.log4j.Level;

public class LogConfigurator {
    public static String logFileName = "/car.log";
    public static String backupLogFileName = "/car.log.1";

    public LogConfigurator() {
    }

    public static void configure(Context context) {
        b_2 logConfigurator = new b_2();
        String logPath = ImageCacheUtils.getCacheDirPath(context);
        if (logPath != null) {
            logConfigurator.a(logPath + LogConfigurator.logFileName);
            logConfigurator.a(Level.INFO);
            logConfigurator.a(4);
            logConfigurator.a(786432L);
            logConfigurator.a();
        }
    }
}
