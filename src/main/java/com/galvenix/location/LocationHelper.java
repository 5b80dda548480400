package com.galvenix.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galvenix.app.EdjApp;

import java.util.List;
import java.util.Timer;

/**
 * 定位：用系统的 LocationManager 取位置，写入 EdjApp 的经纬度、精度和地址，结果通知监听器（1 成功，0 失败）。
 */
public class LocationHelper implements LocationListener {

	/** 定位状态回调 */
	public interface LocationListener {
		void onLocationState(int state);
	}

	private static LocationHelper instance;
	final Context context;
	final Handler handler;
	LocationListener listener;
	public boolean started;
	public boolean forceLocation;
	boolean locating;
	private LocationManager manager;
	private Timer timer;

	private LocationHelper(Context context) {
		this.context = context.getApplicationContext();
		handler = new LocationToastHandler(this);
	}

	public static synchronized LocationHelper getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			if (instance != null) instance.stopLocating();
			instance = new LocationHelper(context);
		}
		return instance;
	}

	/** 定位一次，结果交给 listener */
	public static void requestLocation(LocationListener listener) {
		LocationHelper helper = getInstance(EdjApp.getInstance());
		helper.setLocationListener(listener);
		helper.start();
	}

	public static void locate(LocationListener listener) {
		requestLocation(listener);
	}

	public void init() {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocationListener(LocationListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (manager == null) {
			init();
		}
		Location last = null;
		locating = true;
		try {
			for (String provider : manager.getProviders(true)) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (last == null || l.getTime() > last.getTime())) {
					last = l;
				}
			}
			if (last != null && !forceLocation) {
				onLocationChanged(last);
				return;
			}
			List<String> providers = manager.getProviders(true);
			if (providers.isEmpty()) {
				if (last != null) {
					onLocationChanged(last);
				} else {
					handler.sendEmptyMessage(11);
					if (listener != null) {
						listener.onLocationState(0);
					}
				}
				return;
			}
			for (String provider : providers) {
				manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
			}
			stopTimer();
			timer = new Timer();
			timer.schedule(new LocationTimeoutTask(this), 20000);
		} catch (SecurityException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onLocationState(0);
			}
		}
	}

	public void stopLocating() {
		locating = false;
		stopTimer();
		if (manager != null) {
			manager.removeUpdates(this);
		}
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// 多个 provider 同时回报时只处理第一个
		if (!locating) return;
		EdjApp.latitude = location.getLatitude();
		EdjApp.longitude = location.getLongitude();
		EdjApp.accuracy = location.getAccuracy();
		// 整数坐标（度 x 100000），司机列表和拨号记录按此上传
		EdjApp.locationMode = (int) (location.getLatitude() * 100000);
		EdjApp.locationType = (int) (location.getLongitude() * 100000);
		EdjApp app = EdjApp.getInstance();
		try {
			List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (list != null && !list.isEmpty()) {
				Address a = list.get(0);
				app.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getThoroughfare();
				app.userCity = a.getLocality();
				// 定位到的城市也是默认城市，存起来下次启动时 EdjApp 读取
				if (a.getLocality() != null) {
					app.defaultCity = a.getLocality();
					app.prefsEditor.putString("defValue.city", app.defaultCity).commit();
				}
				app.region = a.getSubLocality();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		stopLocating();
		if (listener != null) {
			listener.onLocationState(1);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
