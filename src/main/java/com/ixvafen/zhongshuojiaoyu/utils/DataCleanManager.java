/*
 * Each public method empties one storage area of the app. All except the databases one hand a
 * directory to deleteFilesByDirectory, which removes the contents recursively but keeps the
 * directory itself.
 */
package com.ixvafen.zhongshuojiaoyu.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除本应用的数据：数据库、偏好设置、文件与缓存
 */
public class DataCleanManager {

	/** 清除内部缓存（/data/data/包名/cache） */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/** 清除所有数据库（/data/data/包名/databases） */
	public static void cleanDatabases(Context context) {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	/**
	 * 清除偏好设置（/data/data/包名/shared_prefs）。每个文件先经 SharedPreferences 清空：进程里
	 * 缓存着的内容不随文件删掉，下一次写入会把它整个写回
	 */
	public static void cleanSharedPreference(Context context) {
		// The shared_prefs path is built as a sibling of the files directory, because Context
		// offers no getter for it.
		File directory = new File(context.getFilesDir().getParentFile(), "shared_prefs");
		String[] names = directory.list();
		for (int i = 0; names != null && i < names.length; i++) {
			if (names[i].endsWith(".xml")) {
				// Stripping the 4-character ".xml" suffix gives the preference name, so "user.xml"
				// is opened as "user"; commit writes synchronously before the file is deleted
				// below.
				context.getSharedPreferences(names[i].substring(0, names[i].length() - 4), Context.MODE_PRIVATE)
						.edit().clear().commit();
			}
		}
		deleteFilesByDirectory(directory);
	}

	/** 清除 files 目录（/data/data/包名/files） */
	public static void cleanFiles(Context context) {
		deleteFilesByDirectory(context.getFilesDir());
	}

	/** 清除外部缓存（/mnt/sdcard/Android/data/包名/cache），没有外部存储时不做 */
	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// getExternalCacheDir can return null; deleteFilesByDirectory then returns at once.
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
	}

	/** 删除目录下的文件与子目录，目录本身保留 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		for (File item : directory.listFiles()) {
			// Children go first so the subdirectory is empty by the time delete is called on it;
			// File.delete cannot remove a non-empty directory.
			if (item.isDirectory()) {
				deleteFilesByDirectory(item);
			}
			// delete's boolean result is ignored, so an item that cannot be removed stays in place
			// without notice.
			item.delete();
		}
	}
}
