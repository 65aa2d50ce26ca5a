/*
 * Application subclass that sets up push services at process start and puts off the rest of setup
 * until the first activity registers. onCreate stores the singleton and initialises the Umeng SDK
 * and push agent. It registers the Xiaomi channel only in the main process and the Huawei channel
 * every time. add() runs applicationInit once (logging, crash handler, image cache, image loader,
 * HTTP context). It also keeps a list of top-level activities, which the other methods read as a
 * stack with the newest entry last.
 */
package com.bellabex.car.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bellabex.car.R;
import com.bellabex.car.application.logging.LogConfigurator;
import com.bellabex.car.push.NotificationClickHandler;
import com.bellabex.http.HttpRequester;
import com.bellabex.util.ImageCacheUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.apache.log4j.Logger;

public class CarApplication extends MultiDexApplication {

    /**
     * CrashHandler writes through this same logger.
     */
    static final Logger logger = Logger.getLogger(CarApplication.class);

    /**
     * Tracked activities in registration order; the last element is treated as the top.
     */
    private            List                       activityList         = new ArrayList();
    /**
     * Cleared on the first add, so applicationInit runs once per process.
     */
    private            boolean                    onceInit             = true;
    private            UmengNotificationClickHandler notificationClickHandler;
    private static     CarApplication             application;
    public static final String                    MI_APP_ID            = "YOUR_MI_APP_ID";
    public static final String                    MI_APP_KEY           = "YOUR_MI_APP_KEY";

    /**
     * Logging is configured first, so the info line just after it uses that configuration.
     */
    private void applicationInit() {

        LogConfigurator.configure(this);
        logger.info("CarApplication onCreate...");
        CrashHandler.getInstance().init(this);
        ImageCacheUtils.init(this);
        initImageLoader(this);
        HttpRequester.getInstance().setContext(this);
    }

    public static CarApplication getInstance() {
        return application;
    }

    /**
     * The disk cache is 50 * 1024 * 1024 = 52,428,800 bytes, and LIFO order loads the most
     * recently requested images first. The default options cache in memory and on disk, show
     * pic_loading while loading or for an empty URI, and show pic_loading_failed on error.
     */
    private static void initImageLoader(Context context) {

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.pic_loading).showImageOnFail(R.drawable.pic_loading_failed).showImageForEmptyUri(R.drawable.pic_loading).build();
        config.defaultDisplayImageOptions(options);
        ImageLoader.getInstance().init(config.build());
    }

    // true only in the app's main process
    private boolean shouldInit() {

        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                Log.d("需小米初始化进程id", info.pid + "");
                Log.d("需小米初始化进程名", info.processName + "");
                return true;
            }
        }

        return false;
    }

    public void add(Activity activity) {

        if (onceInit) {
            applicationInit();

            onceInit = false;
        }
        // Only activities without a parent are tracked, so activities embedded in another activity
        // are left out.
        if (activity.getParent() == null) {
            activityList.add(activity);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Finishes each tracked activity, then kills this process and exits.
     */
    public void finishProgram() {

        for (Iterator iterator = activityList.iterator(); iterator.hasNext(); ) {

            Activity activity = (Activity) iterator.next();

            activity.finish();
        }

        Process.killProcess(Process.myPid());

        System.exit(0);
    }

    /**
     * Starts clazz from the top tracked activity unless that activity already has that class,
     * compared by name. Does nothing when no activity is tracked.
     */
    public void forceStartActivity(Class clazz) {

        if (activityList.size() > 0) {

            Activity activity = (Activity) activityList.get(activityList.size() - 1);

            if (!activity.getClass().getName().equals(clazz.getName())) {

                Intent intent = new Intent(activity, clazz);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Same check, but reuses the caller's intent so its extras are kept; setClass replaces any
     * component already set on it.
     */
    public void forceStartActivity(Class clazz, Intent intent) {

        if (activityList.size() > 0) {

            Activity activity = (Activity) activityList.get(activityList.size() - 1);

            if (!activity.getClass().getName().equals(clazz.getName())) {

                intent.setClass(activity, clazz);
                activity.startActivity(intent);
            }
        }
    }

    public List getActivityStack() {
        return activityList;
    }

    /**
     * With fewer than two tracked activities the index is negative and get throws
     * IndexOutOfBoundsException.
     */
    public Activity getPreActivity() {

        int i = activityList.size() - 2;

        Activity activity = (Activity) activityList.get(i);

        return activity;
    }

    /**
     * Throws IndexOutOfBoundsException when no activity is tracked.
     */
    public Activity getTopActivity() {

        Activity activity = (Activity) activityList.get(activityList.size() - 1);

        return activity;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Set first so getInstance returns this object for code run during the rest of startup.
        application = this;

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

        notificationClickHandler = new NotificationClickHandler();

        PushAgent mPushAgent = PushAgent.getInstance(this);

        mPushAgent.register(new PushRegisterCallback(this));

        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        mPushAgent.setDisplayNotificationNumber(8);

        // Xiaomi registration runs only when shouldInit finds the main process, while Huawei
        // registration below runs in every process.
        if (shouldInit()) {
            MiPushClient.registerPush(this, MI_APP_ID, MI_APP_KEY);
        }

        HuaWeiRegister.register(this);
    }

    /**
     * Activities must call this when they go away, or the list keeps them and getTopActivity can
     * still return them.
     */
    public void remove(Activity activity) {
        activityList.remove(activity);
    }

    public void testOutput() {

        for (Iterator iterator = activityList.iterator(); iterator.hasNext(); ) {

            Activity activity = (Activity) iterator.next();

            System.out.println((new StringBuilder("activity:")).append(activity).toString());
        }
    }
}
