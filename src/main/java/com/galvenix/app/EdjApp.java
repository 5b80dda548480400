/*
 * Application subclass that holds process-wide state in public fields and starts shared services.
 * onCreate publishes the instance, installs the crash handler outside debug mode, opens
 * preferences and creates the caches. It then starts the map SDK, location tracking and ShareSDK,
 * restores the saved user id and configures the image loader. Static helpers keep a stack of open
 * activities so they can be finished all together or by class name.
 */
package com.galvenix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.galvenix.api.AccountDetail;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.CrashHandler;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.WeakKeyMap;
import com.galvenix.location.LocationHelper;
import com.galvenix.net.http.HttpClient2;
import com.galvenix.service.SHBService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class EdjApp extends Application {

	public static String prefsName = "galvenix.djb";
	/** 传输编码 */
	public static String charset = "utf-8";
	/** 实例 */
	public static EdjApp instance;

	/** 位置服务 */
	public static int locationMode;
	public static int locationType;
	public static double latitude;
	public static double longitude;
	public static float accuracy;

	/** 偏好设置 */
	public SharedPreferences prefs = null;
	public SharedPreferences.Editor prefsEditor;
	/** 是否登录 */
	public boolean loggedIn = false;
	public String nickname = "";
	/** 用户手机号 */
	public String userPhone = "";

	public String userName;
	public String userToken;
	public String userAvatar;
	public String driverName;

	public String driverPhone;

	public String vehicleType;

	public String plateNumber;

	public String carModel;

	public String driverId;
	public ArrayList messageList = new ArrayList();
	/** 是否启用推送 */
	public boolean pushEnabled = false;
	/** 是否启用声音 */
	public boolean soundEnabled = false;
	
	public boolean vibrateEnabled;
	/** 城市 */
	public String defaultCity;
	/** 手机唯一标识 */
	public String deviceId;
	public String networkType;
	public String versionCode;
	public String osVersion;
	public String deviceModel;
	public String phoneNumber;
	/** 地址 */
	public String address;
	/** 所在城市 */
	public String userCity;
	/** 所在区域 */
	public String region;
	/** 历史记录 */
	public ArrayList historyList = new ArrayList();
	public String lastCity;
	public String lastAddress;
	
	/** 请求次数 */
	public int retryCount = 0;
	/** 错误次数 */
	public int errorCount = 0;
	public int unreadCount;
	public String timesBalance, priceBalance;
	
	/** 缓存 */
	public WeakKeyMap apiClient;
	/** 数据缓存 */
	public HttpClient2 dataCache;
	/** 页码索引 */
	public int pageIndex;
	/** 指南显示 */
	public boolean showGuide = true;

	public String cityCodes[];
	public String cityNames[];

	public String districtCodes[];
	public String districtNames[];
	/** 订单数据 */
	public ArrayList favoriteList = new ArrayList();
	public String sortType = "0";
	public String filterType = "0";
	public String orderStatus;
	public String defaultMonth = "月嫂";

	/** 当前用户 */
	public AccountDetail userInfo = new AccountDetail();

	/** 是否自动刷新 */
	public boolean autoRefresh = true;
	/** 刷新时间 */
	public int refreshInterval = 0;

	/** 是否自动更新 */
	public boolean refreshEnabled = true;
	/** 是否自动进行网络检测 */
	public boolean networkReady = false;
	/** api版本 */
	public String apiVersion = "1";
	/** 是否开启debug模式 */
	public boolean debugMode = false;

	/** 图片缓存类 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Created lazily by addActivity and null until the first activity is added, which
	 * removeActivity and both finish methods check for.
	 */
	public static Stack activityStack;

	@Override
	public void onCreate() {
		CommonUtil.loadEnvProperties(this);
		// getInstance returns null until this assignment.
		instance = this;
		setExceptionHandler();
		// This file name, not prefsName, selects the preferences. defaultCity is read from key
		// "defValue.city" with "" as its default.
		prefs = getSharedPreferences("com.galvenix.jzb.preferences",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		defaultCity = prefs.getString("defValue.city", "");
		apiClient = new WeakKeyMap();
		dataCache = new HttpClient2();

		SDKInitializer.initialize(this);
		// LocationHelper is started before its listener is attached, and forceLocation is set
		// after both.
		LocationHelper.getInstance(this).start();
		LocationHelper.getInstance(this).setLocationListener(new LocationCallback(this));
		LocationHelper.getInstance(this).forceLocation = true;

		ShareSDK.initSDK(this);
		// Only when userInfo's id is 0 is the id stored as text under shb_user_id in shb_user_data
		// loaded. Long.valueOf throws NumberFormatException if that text is not a number.
		if( userInfo != null && userInfo.getUserId() == 0 ){
			String strUid = PrefsUtil.getString2("shb_user_data", "shb_user_id");
			if( !CommonUtil.isEmpty(strUid)){
				long userId = Long.valueOf(strUid);
				userInfo.setUserId(userId);
			}
		}
		// 初始化ImageLoader
		initImageLoader(getApplicationContext());
		// super.onCreate runs last, after all of the setup above.
		super.onCreate();
	}

	/* 返回实例 */
	public static EdjApp getInstance() {
		return instance;
	}

	/**
	 * Returns the same ImageLoader singleton that initImageLoader configures.
	 */
	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Configures the global ImageLoader with threads at NORM_PRIORITY - 2, i.e. 5 - 2 = 3, and
	 * newest tasks first (LIFO). It keeps one size per image in memory and uses a 2 * 1024 * 1024
	 * = 2,097,152-byte LRU memory cache. The disk cache holds 50 MB and at most 100 files named by
	 * MD5 hash.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(
						QueueProcessingType.LIFO)
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100).build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	public SharedPreferences.Editor getPrefsEditor() {
		return prefsEditor;
	}

	/**
	 * Creates the stack on first use; the same activity added twice appears twice.
	 */
	public static void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack();
		}

		activityStack.add(activity);
	}

	/**
	 * Does nothing if the stack was never created or does not hold the activity; remove drops one
	 * occurrence.
	 */
	public static void removeActivity(Activity activity) {

		if (activityStack == null)
			return;

		if (!activityStack.contains(activity))
			return;

		activityStack.remove(activity);
	}

	/**
	 * Finishes every tracked activity in insertion order, then empties the stack.
	 */
	public static void finishAllActivities() {
		if (activityStack != null) {
			for (Iterator it = activityStack.iterator(); it.hasNext();) {
				Activity item = (Activity) it.next();
				item.finish();
			}

			activityStack.clear();
		}
	}

	/**
	 * Finishes each tracked activity whose ComponentName class name equals activityName exactly;
	 * matches are not removed from the stack here.
	 */
	public static void finishActivity(String activityName) {
		String name;
		if (activityStack != null) {
			for (Iterator it = activityStack.iterator(); it.hasNext();) {
				Activity item = (Activity) it.next();
				name = item.getComponentName().getClassName();
				if (name.equals(activityName)) {
					item.finish();
				}
			}
		}
	}

	/**
	 * Stops SHBService through an explicit Intent for that class.
	 */
	public void stopSHBService() {
		Intent intent = new Intent(this, SHBService.class);
		stopService(intent);
	}

	/**
	 * CrashHandler becomes the default handler for uncaught exceptions on all threads only when
	 * CommonUtil.isDebug is false; otherwise the platform default stays.
	 */
	private void setExceptionHandler() {
		if (!CommonUtil.isDebug)
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}
}
