// Stand-in for xUtils' database exception (com.lidroid.xutils.exception.DbException).
// A checked exception, thrown by the download manager when it cannot store a download.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	public DbException(String message) {
		super(message);
	}

	public DbException(String message, Throwable cause) {
		super(message, cause);
	}
}
