/*
 * Picks a provider, then feeds positions from the LocationManager into report, which records them
 * in the static lastLocation and tells the observer. initiLocationUtil must run before RefreshGPS,
 * or RefreshGPS uses a null manager. destroy unregisters the listener and drops the observer, so
 * later reports go nowhere.
 */
package com.ixvafen.zhongshuojiaoyu.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * 定位：包装系统的 LocationManager，把位置报告给 LocationObsever（取值见 LocationObsever）
 */
public class LocationUtil {

	/**
	 * These codes mirror the arg values documented on LocationObsever and must stay in step with
	 * them.
	 */
	private static final int NO_PROVIDER = 0;
	private static final int GPS_LOCATION = 3;
	private static final int PROVIDER_DISABLED = 4;
	private static final int NETWORK_LOCATION = 6;
	private static final int NO_PERMISSION = 8;

	/** 最近一次的位置 "纬度,经度"，还没有时为 "" */
	private static String lastLocation = "";

	private LocationManager mLocationManager;
	private LocationObsever mObsever;

	private LocationListener mListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			report(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
			notifyObsever(PROVIDER_DISABLED, null);
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	public void initiLocationUtil(Context context, LocationObsever obsever) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		mObsever = obsever;
	}

	/**
	 * 开始定位：useGps 为 true 且 GPS 已打开时用 GPS，否则用网络定位；
	 * 先报告该方式已知的最近位置，之后每次位置变化再报告
	 */
	public void RefreshGPS(boolean useGps) {
		String provider;
		// With useGps true but GPS switched off, this falls through to the network provider
		// instead of failing.
		if (useGps && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			provider = LocationManager.GPS_PROVIDER;
		} else if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			provider = LocationManager.NETWORK_PROVIDER;
		} else {
			notifyObsever(NO_PROVIDER, null);
			return;
		}
		try {
			// Removing first keeps a single registration when RefreshGPS runs again, including
			// when it switches provider.
			mLocationManager.removeUpdates(mListener);
			Location location = mLocationManager.getLastKnownLocation(provider);
			if (location != null) {
				report(location);
			}
			// Updates come at most every 1000 ms with no minimum distance; this overload delivers
			// on the calling thread's Looper, so it must be called from a thread that has one.
			mLocationManager.requestLocationUpdates(provider, 1000, 0, mListener);
		} catch (SecurityException e) {
			notifyObsever(NO_PERMISSION, null);
		}
	}

	/** 停止定位，之后不再回调 */
	public void destroy() {
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(mListener);
		}
		// notifyObsever checks for null, so callbacks still queued after this are dropped.
		mObsever = null;
	}

	/** 最近一次的位置 "纬度,经度"，还没有时为 "" */
	public static String getLastLocation() {
		return lastLocation;
	}

	private void report(Location location) {
		// Two doubles joined by a comma, for example 39.9 and 116.4 give "39.9,116.4"; the static
		// value is shared by all instances and outlives destroy.
		lastLocation = location.getLatitude() + "," + location.getLongitude();
		// The code follows the provider recorded in the location itself, not the one chosen in
		// RefreshGPS.
		if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
			notifyObsever(GPS_LOCATION, lastLocation);
		} else {
			notifyObsever(NETWORK_LOCATION, lastLocation);
		}
	}

	private void notifyObsever(int arg, String des) {
		if (mObsever != null) {
			mObsever.notifyChange(arg, des);
		}
	}
}
