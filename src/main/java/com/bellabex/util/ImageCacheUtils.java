/*
 * Holds the application context set by init and a lazily built image-loader option set, and
 * resolves the cache, images and upgrade directories, creating each on demand. init must run
 * before getUpgradeFile, which otherwise throws; the other path methods take a context on each
 * call.
 */
package com.bellabex.util;

import android.content.Context;

import com.bellabex.car.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

// The app's directories: cache (the log4j log car.log and crash.log live there too, FeedbackHttpAction uploads both),
// images (camera shots, scaled avatars) and upgrade packages under the app's files dir.
public class ImageCacheUtils {

	/**
	 * Kept as the application context when there is one, so this static field does not hold on to
	 * an Activity.
	 */
	private static Context appContext;

	private static DisplayImageOptions displayOptions;

	public static void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static DisplayImageOptions getDisplayOptions() {
		// Built on first use and then shared by every caller: memory and disk caching on, and the
		// same loading drawable shown both while loading and for an empty URI.
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.showImageOnLoading(R.drawable.pic_loading).showImageOnFail(R.drawable.pic_loading_failed)
					.showImageForEmptyUri(R.drawable.pic_loading).build();
		}
		return displayOptions;
	}

	public static String getCacheDirPath(Context context) {
		File dir = context.getCacheDir();
		if (dir == null) {
			return null;
		}
		// mkdirs returns false when the directory already exists, so its result is not checked
		// here.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static String getCacheDirectory(Context context) {
		return getCacheDirPath(context);
	}

	/**
	 * Logs go to the same cache directory, so this returns exactly what getCacheDirPath does.
	 */
	public static String getLogDirPath(Context context) {
		return getCacheDirPath(context);
	}

	public static String getImageDir(Context context) {
		return makeDir(context, "images").getAbsolutePath();
	}

	public static File getUpgradeFile(String version) {
		if (appContext == null) {
			throw new IllegalStateException("ImageCacheUtils.init was not called");
		}
		// Version "2.1" gives <files dir>/upgrade/ddwashcar_2.1.apk.
		return new File(makeDir(appContext, "upgrade"), "ddwashcar_" + version + ".apk");
	}

	private static File makeDir(Context context, String name) {
		File dir = new File(context.getFilesDir(), name);
		dir.mkdirs();
		return dir;
	}
}
