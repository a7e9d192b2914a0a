/*
 * Static pass-throughs that hand warnings, and errors with their throwable, to Android's Log.
 */
package cn.fentavik.offerwall.util;

import android.util.Log;

public class Logger {
	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
