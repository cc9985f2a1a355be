/*
 * Holds process-wide state that is set up when the app starts. onCreate configures the shared
 * image loader and the default display options, which the list adapters read through static
 * fields. It also keeps a static reference to the app object. A single cookie request header is
 * cached in memory and mirrored to preferences. A list of live activities can be finished
 * together, and a network flag chooses between the outer and inner server address. imageLoader,
 * option and mApplication stay null until onCreate runs.
 */
package com.renletix.xxjfsc.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.renletix.xxjfsc.uitls.CommonUtils;
import com.renletix.xxjfsc.uitls.PreferenceManager;
import com.renletix.xxjfsc.uitls.PreferenceUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProjectApp extends Application {
	/**
	 * Assigned in onCreate, so getInstance returns null if it is called before the application
	 * object is created.
	 */
	private static ProjectApp mApplication;
	private static List<Activity> mActivities = new ArrayList<Activity>();
	public static ImageLoader imageLoader;
	public static DisplayImageOptions option;
	public static List<File> videos = new ArrayList<File>();
	public int statusBarHeight;

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
		// The loader must be initialised with a configuration before any displayImage call; the
		// adapters rely on this having run at startup.
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(720, 1080)// 内存缓存的最大宽度、高度
				.threadPoolSize(3)// 加载图片的线程数
				.threadPriority(Thread.NORM_PRIORITY - 2)// 线程优先级
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)// 内存缓存的大小(byte)
				.memoryCacheSizePercentage(13)// 内存可利用的百分比
				.diskCache(
						new UnlimitedDiscCache(new File(CommonUtils.getSDPath(),
								"images")))// 自定义缓存文件夹
				.diskCacheSize(20 * 1024 * 1024)// 自定义缓存文件夹内容的大小
				.diskCacheFileCount(100)// 自定义缓存文件夹内容的数量
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())// 缓存文件命名方式
				.writeDebugLogs()// 打印debug log
				.build();

		// Initialize ImageLoader with configuration.
		imageLoader.init(config);

		// Shared by the list adapters: a 100 ms delay before loading, memory and disk caching,
		// power-of-two downsampling and 32-bit ARGB colour.
		option = new DisplayImageOptions.Builder().delayBeforeLoading(100)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
	}

	public static ProjectApp getInstance() {
		return mApplication;
	}

	/**
	 * One-slot array that getHeaders and setHeaders share, created on first use.
	 */
	private static Header[] headers = null;

	public static Header[] getHeaders() {
		// The first read restores the cookie from preferences, so a cookie saved in an earlier run
		// is sent without another setHeaders call.
		if (headers == null) {
			String cookie = String.valueOf(PreferenceManager
					.get("Cookie", ""));
			setHeaders("Cookie", cookie);
		}
		return headers;
	}

	public static void setHeaders(String key, String value) {
		if (headers == null) {
			headers = new Header[1];
		}

		// Each call replaces slot zero, so only the latest key/value pair is sent; the pair is
		// also saved to preferences under the same key.
		Header header = new BasicHeader(key, value);
		headers[0] = header;
		PreferenceManager.save(key, value);
	}

	public static void addActivity(Activity activity) {
		// The contains check keeps each activity registered at most once.
		if (!mActivities.contains(activity))
			mActivities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		if (mActivities.contains(activity))
			mActivities.remove(activity);
	}

	public static void clearActivities() {
		// Finishes every tracked activity, then empties the list so the finished ones are no
		// longer referenced.
		for (Activity act : mActivities) {
			act.finish();
		}
		mActivities.clear();
	}

	public static boolean isUseOuterNetwork() {
		int nf = PreferenceUtil.getNetworkFlag();
		// A stored 0 means the flag was never set and counts as 2 (outer), giving true. A 1, or
		// any value other than 0 or 2, gives false.
		if (nf == 0)
			nf = 2;
		return nf == 2;
	}

	public static void setUseOuterNetwork(boolean useOuterNetwork) {
		// Stores 2 for outer and 1 for inner, so once this has been called the flag is never 0.
		int nf = 2;
		if (!useOuterNetwork)
			nf = 1;
		PreferenceUtil.setNetworkFlag(nf);
	}
}
