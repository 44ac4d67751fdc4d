/*
 * An unbound Service whose lifetime follows DownloadManager's startService and stopService calls,
 * along with a static accessor that hands out the single shared manager.
 */
package com.ixvafen.zhongshuojiaoyu.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * 下载服务：有下载在进行时运行，让应用退到后台后下载还能继续；并给出全应用共用的下载管理器
 */
public class DownloadService extends Service {

	private static DownloadManager downloadManager;

	/** 本应用的下载管理器 */
	public static synchronized DownloadManager getDownloadManager(Context context) {
		// Keyed on the application context, so any Activity context yields the same manager; a new
		// one is built only on first use or when the application context differs.
		Context appContext = context.getApplicationContext();
		if (downloadManager == null || downloadManager.context != appContext) {
			downloadManager = new DownloadManager(appContext);
		}
		return downloadManager;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is used only in started mode.
		return null;
	}
}
