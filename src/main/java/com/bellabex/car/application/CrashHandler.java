/*
 * Process-wide uncaught-exception handler: init saves the previous default handler and installs
 * this singleton. On a crash, uncaughtException prints the stack trace and starts a CrashLogThread
 * with this handler and the throwable. handleException always returns true, so the saved default
 * handler is not called. saveCrashLog appends a timestamped entry, ended by a dashed separator, to
 * crash.log in the log directory through FileUtils.writeBytes.
 */
package com.bellabex.car.application;

import android.content.Context;
import android.util.Log;

import com.bellabex.util.FileUtils;
import com.bellabex.util.ImageCacheUtils;
import com.bellabex.util.io.WriteHandler;

import java.io.File;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{

    
    private Thread.UncaughtExceptionHandler defaultHandler;
    
    private static CrashHandler instance;
    
    Context context;
    
    
    private CrashHandler()
    {
    }
    
    public static CrashHandler getInstance()
    {
        if(instance == null)
        {
            instance = new CrashHandler();
        }
        return instance;
    }
    
    

    
    private boolean handleException(Throwable ex)
    {
        if(ex != null)
        {
            ex.printStackTrace();
            new CrashLogThread(this, ex).start();
        }
        return true;
    }
    
    
    static void saveCrashLog(String info, Context application)
    {
        try
        {
            CarApplication.logger.warn("正在保存崩溃日志文件...");
            CarApplication.logger.warn(info);
            StringBuffer log = new StringBuffer();
            String dirPath = ImageCacheUtils.getLogDirPath(application);
            // No log directory means nothing is written and the method returns quietly.
            if (dirPath == null)
            {
                return;
            }
            File file = new File(dirPath + File.separator + "crash.log");

            int size = FileUtils.getFileSize(file);

            Date now = new Date();
            String format = log.append(now).append("\r\n").append(info).append("\r\n----------------------------------------").append("\r\n\r\n").toString();
            byte data[] = format.getBytes();
            // true while the existing log plus this entry stays within 1 MB
            boolean rolling = size + data.length <= 1024 * 1024;
            // Example for the rolling flag: a 1,048,000-byte log plus a 700-byte entry totals
            // 1,048,700, which is above 1,048,576, so false is passed.
            int save = FileUtils.writeBytes(data, new WriteHandler(), rolling, dirPath, "crash.log");
            // A result below 1 counts as a failed write.
            if(save <1)
            {
                Log.e("CrashApplication", "写入日志文件失败");
                CarApplication.logger.error("写入崩溃日志失败...");
            }else{
                CarApplication.logger.warn("成功写入崩溃日志...");
            }
        }
        catch(Exception e)
        {
            // Any error while saving is printed and swallowed, so crash logging throws nothing
            // back to its caller.
            e.printStackTrace();
        }
    }


    
    public void init(Context ctx)
    {
        context = ctx;
        // The previous handler is captured before this one replaces it, so it stays reachable.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    
    public void uncaughtException(Thread thread, Throwable ex)
    {
        CarApplication.logger.error("uncaught exception!!!");
        if(!handleException(ex) && defaultHandler != null)
        {
            CarApplication.logger.info("system handle exception...");
            defaultHandler.uncaughtException(thread, ex);
        } else
        {
            CarApplication.logger.info("kill Process...");
        }
    }
}
