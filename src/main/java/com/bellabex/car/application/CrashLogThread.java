/*
 * Runs on its own thread to write a throwable's stack trace through the crash handler, then ends
 * the whole process.
 */
package com.bellabex.car.application;

import android.os.Looper;

import com.bellabex.util.ErrorUtils;

 class CrashLogThread extends Thread {
         final CrashHandler handler;
     final    Throwable                  throwable            ;
    CrashLogThread(CrashHandler crashhandler, Throwable throwable1)
    {
        handler = crashhandler;
        throwable = throwable1;
    }

    public void run()
    {
        // Gives this thread a Looper before saving the log.
        Looper.prepare();
        CrashHandler.saveCrashLog(ErrorUtils.getStackTraceString(throwable), handler.context);
        // The process ends only after the log has been saved.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        Looper.loop();
    }
}
