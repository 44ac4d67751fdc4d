/*
 * Keeps a list of file downloads mirrored in a SQLite table so the records survive restarts, and
 * runs each transfer on a three-thread pool. The constructor loads every row into infos in id
 * order. addNewDownload writes a fresh row, drops any in-memory entry with the same target and
 * queues download, which streams the body to disk and records LOADING, then SUCCESS or FAILURE,
 * through update. A running counter, changed under the manager's lock, starts DownloadService with
 * the first active download and stops it when the last one ends.
 */
package com.ixvafen.zhongshuojiaoyu.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 课件下载管理：每个下载记在本地数据库里（退出后还在，已缓存课程由此列出），在后台线程里把 url 存到
 * target。label 是调用方给的说明（下载列表用 "课件名/视频id,视频图片 是否免费"）。同一个 target 只记一次，
 * 重新下载会替换旧的记录和文件。
 */
public class DownloadManager {

	/**
	 * Values stored in the state column; a new DownloadInfo starts at 0, which is WAITING, until
	 * download records LOADING.
	 */
	public static final int WAITING = 0;
	public static final int LOADING = 1;
	public static final int SUCCESS = 2;
	public static final int FAILURE = 3;

	/** 一个下载 */
	public static class DownloadInfo {
		/**
		 * Row id from the table, used as the key when update rewrites the row.
		 */
		long id;
		String url;
		String label;
		String target;
		int state;
		/**
		 * Bytes written so far; fileLength is the expected total, set at start to progress plus
		 * the server's Content-Length, and replaced by the real byte count on success.
		 */
		long progress;
		long fileLength;

		public String getLabel() {
			return label;
		}

		/** 文件存放的路径 */
		public String getFileSavePath() {
			return target;
		}

		public int getState() {
			return state;
		}

		public long getProgress() {
			return progress;
		}

		public long getFileLength() {
			return fileLength;
		}
	}

	/** 下载结束（成功或失败）时在下载线程里回调 */
	public interface Callback {
		void onFinished(DownloadInfo info);
	}

	/**
	 * Application context; DownloadService compares it to decide whether its cached manager can be
	 * reused.
	 */
	final Context context;
	private final SQLiteOpenHelper helper;
	/**
	 * In-memory copy of the table, read by index from outside; the list itself is only touched
	 * inside this manager's synchronized methods and constructor.
	 */
	private final List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
	/**
	 * At most three transfers run at once; further ones wait in the pool's queue in order.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Number of downloads queued or in progress, changed only while holding this manager's lock.
	 */
	private int running;

	DownloadManager(Context appContext) {
		context = appContext;
		// Version 1 schema; onUpgrade does nothing, so raising the version would keep the existing
		// table as it is.
		helper = new SQLiteOpenHelper(appContext, "download.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE download (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, label TEXT,"
						+ " target TEXT, state INTEGER, progress INTEGER, file_length INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// query passes null for the column list, so the column indexes read below depend on the
		// CREATE TABLE column order.
		Cursor cursor = helper.getReadableDatabase().query("download", null, null, null, null, null, "id");
		while (cursor.moveToNext()) {
			DownloadInfo info = new DownloadInfo();
			info.id = cursor.getLong(0);
			info.url = cursor.getString(1);
			info.label = cursor.getString(2);
			info.target = cursor.getString(3);
			// 上次退出时没下完的算失败
			info.state = cursor.getInt(4) == SUCCESS ? SUCCESS : FAILURE;
			info.progress = cursor.getLong(5);
			info.fileLength = cursor.getLong(6);
			infos.add(info);
		}
		cursor.close();
	}

	public synchronized int getDownloadInfoListCount() {
		return infos.size();
	}

	/**
	 * index must be in 0..getDownloadInfoListCount()-1; the list can shrink when addNewDownload
	 * replaces a same-target entry, so a count read earlier may be stale.
	 */
	public synchronized DownloadInfo getDownloadInfo(int index) {
		return infos.get(index);
	}

	/**
	 * 记下并开始一个下载。autoResume：target 已有一部分时接着下；autoRename：按服务端给的文件名
	 * （Content-Disposition）存到 target 所在的目录。
	 */
	public synchronized void addNewDownload(String url, String label, String target, boolean autoResume,
			boolean autoRename, Callback callback) throws DbException {
		DownloadInfo info = new DownloadInfo();
		info.url = url;
		info.label = label;
		info.target = target;
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			// The delete and the insert use the same writable database; an SQL failure in either
			// surfaces as DbException and leaves infos and running untouched.
			db.delete("download", "target = ?", new String[] { target });
			// values(info) is taken while state and progress are still 0, so the new row starts as
			// WAITING with no bytes.
			info.id = db.insertOrThrow("download", null, values(info));
		} catch (SQLException e) {
			throw new DbException(e.getMessage(), e);
		}
		// Walking backwards lets remove(i) run without skipping the element that shifts into slot
		// i.
		for (int i = infos.size() - 1; i >= 0; i--) {
			if (infos.get(i).target.equals(target)) {
				infos.remove(i);
			}
		}
		infos.add(info);
		// Post-increment: only the call that takes running from 0 to 1 starts the service, so
		// three adds in a row start it once.
		if (running++ == 0) {
			context.startService(new Intent(context, DownloadService.class));
		}
		// The task captures this same info object, so the callback receives the object that was
		// added to infos.
		executor.execute(() -> {
			download(info, autoResume, autoRename);
			// The callback runs on the pool thread, after download has already stored SUCCESS or
			// FAILURE.
			if (callback != null) {
				callback.onFinished(info);
			}
			// Decrementing under the same lock as the increment means the service stops only when
			// the count truly reaches 0, even if another add lands meanwhile.
			synchronized (DownloadManager.this) {
				if (--running == 0) {
					context.stopService(new Intent(context, DownloadService.class));
				}
			}
		});
	}

	private void download(DownloadInfo info, boolean autoResume, boolean autoRename) {
		try {
			File file = new File(info.target);
			// Resume offset: 4096 when autoResume is true and a 4096-byte file already exists,
			// otherwise 0, and then no Range header is sent.
			long have = autoResume && file.exists() ? file.length() : 0;
			HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
			if (have > 0) {
				connection.setRequestProperty("Range", "bytes=" + have + "-");
			}
			// Any status of 400 or above is thrown as an IOException, and the catch records
			// FAILURE.
			if (connection.getResponseCode() >= 400) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			// Append only when the server honored the Range with 206; a 200 reply to a ranged
			// request carries the full body, so the file is rewritten from the start.
			boolean append = have > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
			String disposition = connection.getHeaderField("Content-Disposition");
			if (autoRename && disposition != null && disposition.contains("filename=")) {
				// The new name is everything after "filename=" with the quotes removed, so
				// attachment; filename="a.pdf" saves as a.pdf in the target's directory.
				file = new File(file.getParentFile(), disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", ""));
			}
			file.getParentFile().mkdirs();
			// Saves the path actually used, so info.target follows a rename; with 4096 bytes held,
			// a 206 reply and a Content-Length of 10000, it records progress 4096 and fileLength
			// 14096.
			update(info, LOADING, file.getPath(), append ? have : 0, (append ? have : 0) + connection.getContentLength());
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
				byte[] buffer = new byte[8192];
				for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
					out.write(buffer, 0, n);
					// progress grows in memory only; the row is not rewritten until the transfer
					// ends.
					info.progress += n;
				}
			}
			// On success, the total becomes the bytes actually written, replacing the earlier
			// estimate.
			update(info, SUCCESS, info.target, info.progress, info.progress);
		} catch (IOException e) {
			// Failure keeps the progress and total reached so far, and the partial file stays on
			// disk for a later autoResume.
			update(info, FAILURE, info.target, info.progress, info.fileLength);
		}
	}

	/**
	 * Field changes and the row write happen under the manager's lock as one step; the row is
	 * found by id, not by target.
	 */
	private synchronized void update(DownloadInfo info, int state, String target, long progress, long fileLength) {
		info.state = state;
		info.target = target;
		info.progress = progress;
		info.fileLength = fileLength;
		helper.getWritableDatabase().update("download", values(info), "id = ?", new String[] { String.valueOf(info.id) });
	}

	/**
	 * Leaves out id, so the insert lets AUTOINCREMENT assign it and update never changes it.
	 */
	private static ContentValues values(DownloadInfo info) {
		ContentValues values = new ContentValues();
		values.put("url", info.url);
		values.put("label", info.label);
		values.put("target", info.target);
		values.put("state", info.state);
		values.put("progress", info.progress);
		values.put("file_length", info.fileLength);
		return values;
	}
}
